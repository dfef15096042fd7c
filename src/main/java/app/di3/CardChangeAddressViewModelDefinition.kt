package app.di3

import br.com.garnovel.feature_card.change_address.ChangeAddressViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new ChangeAddressViewModel without dependencies.
 */
internal object CardChangeAddressViewModelDefinition :
    Function2<Scope, a_2, ChangeAddressViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ChangeAddressViewModel()
}
