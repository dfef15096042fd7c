/*
 * Holds the success screen's state and turns each action into either a state update or a
 * navigation call. DismissAction opens terms, ContinueAction opens subscription, and
 * GetArgumentIsPhysicalStore copies the screen's argument flag into state.
 */
package br.com.garnovel.feature_my_account.product.detail.product.rating_success

import base.BaseViewModel
import app.rating2.ConfirmRatingSuccessViewState
import app.nav.callbacks.Navigator

class ConfirmRatingSuccessViewModel : BaseViewModel<ConfirmRatingSuccessViewState, Navigator>() {

    private val initialState = ConfirmRatingSuccessViewState()

    init {
        // Setting the state at construction means state has a value before any action arrives.
        setState(initialState)
    }

    override fun createInitialState(): ConfirmRatingSuccessViewState = initialState

    fun dispatcherViewAction(action: ConfirmRatingSuccessViewAction) {
        when (action) {
            ConfirmRatingSuccessViewAction.DismissAction -> {
                navigation.openTerms()
            }

            is ConfirmRatingSuccessViewAction.GetArgumentIsPhysicalStore -> {
                val screen = action.screen
                val currentState = state

                // A null arguments object falls back to false, so the screen then acts as in the
                // non-physical-store case.
                val isFromPhysicalStore = screen.arguments?.getBoolean("argIsRatePhysicalStore") ?: false

                // isLoading and error are carried over from the current state, and only
                // isFromPhysicalStore is replaced.
                setState(
                    ConfirmRatingSuccessViewState(
                        isLoading = currentState.isLoading,
                        error = currentState.error,
                        isFromPhysicalStore = isFromPhysicalStore
                    )
                )
            }

            ConfirmRatingSuccessViewAction.ContinueAction -> {
               navigation.openSubscription()
            }
        }
    }
}
