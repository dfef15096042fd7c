/*
 * Koin definition for the account onboarding view model: each call makes a new instance and takes
 * nothing from the scope or parameters.
 */
package app.di3

import app.account.onboarding.AccountOnboardingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AccountOnboardingViewModelDefinition : Function2<Scope, ParametersHolder, AccountOnboardingViewModel> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AccountOnboardingViewModel {
        return AccountOnboardingViewModel()
    }
}
