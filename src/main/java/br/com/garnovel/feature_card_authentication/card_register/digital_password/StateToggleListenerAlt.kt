package br.com.garnovel.feature_card_authentication.card_register.digital_password

import k1.h1_2
import y1.c0_2

class StateToggleListenerAlt(private val state: h1_2<Boolean>) : (c0_2) -> Unit {

    /**
     * Same behaviour as StateToggleListener; each instance writes only its own state.
     */
    override fun invoke(cardState: c0_2) {
        RenraVoFragment.sequence
        state.value = cardState.a()
    }
}
