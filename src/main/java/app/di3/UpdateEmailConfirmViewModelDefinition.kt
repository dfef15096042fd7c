package app.di3

import br.com.garnovel.feature_card.update_email.confirm_email.ConfirmEmailViewModel
import ka0.a_2
import org.koin.core.scope.Scope

/**
 * Ignores both arguments; every call returns a new ConfirmEmailViewModel without dependencies.
 */
internal object UpdateEmailConfirmViewModelDefinition :
    Function2<Scope, a_2, ConfirmEmailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: a_2
    ) = ConfirmEmailViewModel()
}
