/*
 * Definition object whose invoke returns a fresh StartupViewModel on each call, leaving the scope
 * and parameters unread.
 */
package app.di3

import app.home.startup.StartupViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object StartupViewModelDefinition : Function2<Scope, ParametersHolder, StartupViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): StartupViewModel {
        return StartupViewModel()
    }
}
