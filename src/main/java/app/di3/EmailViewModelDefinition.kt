/*
 * Koin factory that returns a new EmailViewModel on each call, ignoring both the scope and the
 * parameters.
 */
package app.di3

import welretra.EmailViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object EmailViewModelDefinition : Function2<Scope, ParametersHolder, EmailViewModel> {
    override operator fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): welretra.EmailViewModel {
        return EmailViewModel()
    }
}
