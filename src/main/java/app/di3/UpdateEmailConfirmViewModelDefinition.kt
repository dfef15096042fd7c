/*
 * Koin definition for ConfirmEmailViewModel that ignores scope and parameters and constructs a new
 * instance without dependencies on every invocation.
 */
package app.di3

import br.com.garnovel.feature_card.update_email.confirm_email.ConfirmEmailViewModel
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

internal object UpdateEmailConfirmViewModelDefinition :
    Function2<Scope, ParametersHolder, ConfirmEmailViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ) = ConfirmEmailViewModel()
}
