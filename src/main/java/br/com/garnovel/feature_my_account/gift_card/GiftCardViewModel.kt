/*
 * Keeps the gift card screen state and turns each GiftCardAction into a state change, a navigation
 * call, a settings write or a consult request. The barcode is copied from the screen arguments
 * into state, and a consult later reads it back from state, so GetArgumentBarcode must be handled
 * before ConsultGiftCard.
 */
package br.com.garnovel.feature_my_account.gift_card

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import giftcard.ConsultFailureCallback
import giftcard.ConsultSuccessCallback
import giftcard.GiftCardState
import app.nav.callbacks.Navigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.repository.SettingsStore
import text.usecase.TextFlowUseCase

class GiftCardViewModel : BaseViewModel<GiftCardState, Navigator>() {

    private val giftCardService by inject<TextFlowUseCase> { parametersOf(viewModelScope) }
    private val urlOpener by inject<SettingsStore>()

    /**
     * Declared above init, so it is already set when init passes it to setState.
     */
    private val initialState = GiftCardState()
    init {
        setState(initialState)
    }

    override fun createInitialState(): GiftCardState = initialState

    fun handleAction(action: GiftCardAction) {
        when (action) {
            GiftCardAction.OpenTopOffers -> urlOpener.putString("br.com.garnovel.TopOffersUrl", "top-ofertas/")
            GiftCardAction.NavigateToHelp -> navigation.clearBackStack()
            GiftCardAction.NavigateBack -> navigation.openTerms()
            is GiftCardAction.ConsultGiftCard -> {
                val text = currentState.barcode
                // Loading is flagged before the request starts, and both callbacks receive this
                // view model.
                setState(currentState.copy(isLoading = true))
                giftCardService.execute(
                    params = text,
                    onError = ConsultFailureCallback(this),
                    onSuccess = ConsultSuccessCallback(this)
                )
            }
            is GiftCardAction.GetArgumentBarcode -> {
                // If there are no arguments or no barcode key, the barcode is empty, and a later
                // consult sends it as is.
                val barcode = action.screen.arguments?.getString("barcode") ?: ""
                setState(currentState.copy(barcode = barcode))
            }
            is GiftCardAction.NavigateToQuestion -> navigation.openPolicy(action.title)
        }
    }
}
