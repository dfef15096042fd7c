/*
 * Koin definition that returns a new OnboardingViewModel each time it is invoked. It has no
 * dependencies and ignores both the scope and the parameters.
 */
package app.di3

import br.com.garnovel.feature_my_account.consult_price.onboarding.OnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SolneVioOnboardingViewModelDefinition : Function2<Scope, ParametersHolder, OnboardingViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OnboardingViewModel {
        return OnboardingViewModel()
    }
}
