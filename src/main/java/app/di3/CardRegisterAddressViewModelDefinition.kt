package app.di3

import br.com.garnovel.feature_card_authentication.card_register.adress.CardAddressViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new CardAddressViewModel without dependencies.
 */
internal object CardRegisterAddressViewModelDefinition :
    Function2<Scope, a_2, CardAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = CardAddressViewModel()
}
