package br.com.garnovel.feature_my_account.product.detail.product.rating_success

import base.BaseViewModel
import app.rating2.RatingSuccessState

class ConfirmRatingSuccessViewModel : BaseViewModel<RatingSuccessState, Any>() {

    /**
     * One instance serves as both the init state and createInitialState.
     */
    private val initialState = RatingSuccessState()

    init {
        setState(initialState)
    }

    override fun createInitialState(): RatingSuccessState = initialState

    fun dispatcherViewAction(action: ConfirmRatingSuccessViewAction) {
        when (action) {
            ConfirmRatingSuccessViewAction.DismissAction -> {
                navigation.openTerms()
            }

            is ConfirmRatingSuccessViewAction.GetArgumentIsPhysicalStore -> {
                val screen = action.screen
                val currentState = state as RatingSuccessState

                // Absent arguments and an absent key both yield false.
                val isFromPhysicalStore = screen.arguments?.getBoolean("argIsRatePhysicalStore") ?: false

                // Loading and error carry over, so only the flag changes.
                setState(
                    RatingSuccessState(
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
