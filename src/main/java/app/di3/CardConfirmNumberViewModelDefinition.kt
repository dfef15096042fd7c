package app.di3

import br.com.garnovel.feature_card_authentication.card_register.confirm_number.ConfirmNumberViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new ConfirmNumberViewModel without dependencies.
 */
internal object CardConfirmNumberViewModelDefinition :
    Function2<Scope, a_2, ConfirmNumberViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ConfirmNumberViewModel()
}
