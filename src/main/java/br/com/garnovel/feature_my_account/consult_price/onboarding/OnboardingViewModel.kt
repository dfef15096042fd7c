/*
 * Holds the onboarding screen's view state and reacts to three screen actions. One action saves
 * the card-visibility flag in the settings store. One copies the "branchInfo" argument text into
 * the state. One passes store info on to navigation. The state starts from one default instance,
 * which init sets and createInitialState also returns, so both start from the same object.
 */
package br.com.garnovel.feature_my_account.consult_price.onboarding

import solnevio.onboarding.OnboardingConsultProductViewState
import org.koin.core.component.inject
import base.BaseViewModel
import app.repository.SettingsStore
import app.nav.callbacks.Navigator

/**
 * GoToBarcodeScanner opens the barcode scanner through the account Navigator that the screen
 * hands in.
 */
class OnboardingViewModel: BaseViewModel<OnboardingConsultProductViewState, Navigator>() {

    private val preferences: SettingsStore by inject()
    private val initialState = OnboardingConsultProductViewState()

    init {
        setState(initialState)
    }

    override fun createInitialState(): OnboardingConsultProductViewState {
        return initialState
    }

    fun handleAction(action: OnboardingConsultProductViewAction) {
        when (action) {
            is OnboardingConsultProductViewAction.ShowQRCodeOnboarding -> {
                // The flag is written under a fixed preference key, and nothing in this class
                // reads it back.
                preferences.putBoolean("br.com.garnovel.ShowOnboardingConsultProduct", action.showCard)
            }
            is OnboardingConsultProductViewAction.GetArguments -> {
                val argument = action.screen.arguments
                val state = getState()
                val storeInfo = argument?.getString("branchInfo")
                // A new state is built by copying isLoading, error and showCard from the current
                // state, so only storesInfo changes.
                setState(
                    OnboardingConsultProductViewState(
                        isLoading = state.isLoading,
                        error = state.error,
                        storesInfo = storeInfo.toString(),
                        showCard = state.showCard
                    )
                )
            }
            is OnboardingConsultProductViewAction.GoToBarcodeScanner -> {
                navigation.navigateToProduct(action.storeInfo)
            }
        }
    }
}
