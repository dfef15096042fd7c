/*
 * Holds the success screen's state and carries out its actions. Loading copies the screen's
 * argument values into state. The unlock-flag check may ask the navigation to show a toast.
 * Navigate-back forwards the source fragment and flow to the navigation.
 */
package br.com.garnovel.feature_card.successful_updated

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import extensions.isTrue
import card.callbacks.StatementView
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.ui.SuccessfulUpdatedViewState
import app.onboarding.DeleteUserUseCase
import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.GetRequestStatusUseCase
import app.onboarding.DeleteStatusRequestUseCase

class SuccessfulUpdatedViewModel : BaseViewModel<SuccessfulUpdatedViewState, StatementView>() {

    /**
     * One instance serves both as the state set at construction and as the value
     * createInitialState returns.
     */
    private val uiState = SuccessfulUpdatedViewState()

    private val firstDependency: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val secondDependency: DeleteUserUseCase by inject { parametersOf(viewModelScope) }
    private val thirdDependency: GetRequestStatusUseCase by inject { parametersOf(viewModelScope) }
    private val fourthDependency: DeleteStatusRequestUseCase by inject { parametersOf(viewModelScope) }

    init {
        setState(uiState)
    }

    override fun createInitialState(): SuccessfulUpdatedViewState {
        return uiState
    }

    fun dispatcherViewAction(action: SuccessfulUpdatedViewAction) {
        when (action) {
            is SuccessfulUpdatedViewAction.GetArguments -> {
                val args = action.screen.arguments

                // Bundle.getInt yields 0 for a missing key, so imageSuccess stays null only when
                // the screen has no arguments; missing strings become empty.
                val successDrawable = args?.getInt("successDrawable")
                val successTitle = args?.getString("successTitle") ?: ""
                val successDescription = args?.getString("successDescription") ?: ""
                val sourceFragment = args?.getString("sourceFragment") ?: ""
                val flow = args?.getString("updateTypeFlow") ?: ""

                // Copies the current state, so fields other than these five are kept.
                setState(
                    state.copy(
                        imageSuccess = successDrawable,
                        titleSuccess = successTitle,
                        descriptionSuccess = successDescription,
                        sourceFragment = sourceFragment,
                        flow = flow,
                    ),
                )
            }

            is SuccessfulUpdatedViewAction.SetNavigationResult -> {
                val args = action.screen.arguments
                // Bundle.getBoolean gives false when the key is absent.
                val isUnlockCard = args?.getBoolean("isUnlockCard").isTrue()
                if (isUnlockCard) {
                    // A set unlock flag triggers a toast request keyed by this string; otherwise
                    // this action does nothing.
                    navigation.showToast("updateHomeFragment")
                }
            }

            is SuccessfulUpdatedViewAction.NavigateBackToInit -> navigation.showPair(action.sourceFragment, action.flow)
        }
    }
}
