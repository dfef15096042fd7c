/*
 * Factory object that returns a new TermsViewModel on each invoke, making no use of the scope or
 * the parameters.
 */
package app.di3

import app.terms.TermsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object TermsViewModelFactory : Function2<Scope, ParametersHolder, TermsViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): TermsViewModel {
        return TermsViewModel()
    }
}
