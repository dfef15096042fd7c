/*
 * Focus listener that copies isFocused into the held Boolean state on each callback, the same as
 * StateToggleListener.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState


class StateToggleListenerAlt(private val state: MutableState<Boolean>) : (FocusState) -> Unit {

    override fun invoke(cardState: FocusState) {
        state.value = cardState.isFocused
    }
}
