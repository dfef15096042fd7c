/*
 * Koin factory that returns a new SessionViewModel on each call, ignoring both the scope and the
 * parameters.
 */
package app.di3

import app.main.SessionViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object SessionViewModelDefinition : Function2<Scope, ParametersHolder, SessionViewModel> {
    override operator fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): app.main.SessionViewModel {
        return SessionViewModel()
    }
}
