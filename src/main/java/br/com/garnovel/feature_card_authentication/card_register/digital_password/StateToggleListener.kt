package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState


class StateToggleListener(private val state: MutableState<Boolean>) : (FocusState) -> Unit {

    /**
     * Copies cardState.isFocused into state on every call, with no filtering.
     */
    override fun invoke(cardState: FocusState) {
        state.value = cardState.isFocused
    }
}
