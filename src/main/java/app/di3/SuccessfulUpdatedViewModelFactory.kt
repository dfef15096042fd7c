/*
 * Koin definition that creates a new SuccessfulUpdatedViewModel per invocation, resolving no
 * dependencies and ignoring any parameters passed at injection.
 */
package app.di3

import br.com.garnovel.feature_card.successful_updated.SuccessfulUpdatedViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SuccessfulUpdatedViewModelFactory : Function2<Scope, ParametersHolder, SuccessfulUpdatedViewModel> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): SuccessfulUpdatedViewModel {
        return SuccessfulUpdatedViewModel()
    }
}
