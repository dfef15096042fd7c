/*
 * Creates an OnboardingViewModel with no constructor arguments whenever Koin invokes this
 * definition.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.onboarding.OnboardingViewModel
import org.koin.core.definition.Definition

val CardRegisterOnboardingViewModelDefinition: Definition<OnboardingViewModel> = {
    OnboardingViewModel()
}
