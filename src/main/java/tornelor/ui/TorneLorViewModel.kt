/*
 * View model holding a gift card list use case and one mutable result state, which success and
 * error callbacks write and which is exposed through getState.
 */
package tornelor.ui

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.fragments.initialStateDelegate
import app.home.Resource
import giftcard.usecase.GiftCardListUseCase
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import renegotiation.model.RenegotiationDetailModel
import androidx.compose.runtime.MutableState

class TorneLorViewModel() : ViewModel(), KoinComponent {
    // The use case is created with this view model's coroutine scope.
    val useCase: GiftCardListUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Its starting value comes from initialStateDelegate; getState returns this same state object,
     * so every caller writes one shared state.
     */
    private val resultState: MutableState<Resource<RenegotiationDetailModel>> by initialStateDelegate()
    fun getState(): MutableState<Resource<RenegotiationDetailModel>> = resultState

}
