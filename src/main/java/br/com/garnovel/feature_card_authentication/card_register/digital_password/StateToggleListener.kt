package br.com.garnovel.feature_card_authentication.card_register.digital_password

import k1.h1_2
import y1.c0_2

class StateToggleListener(private val state: h1_2<Boolean>) : (c0_2) -> Unit {

    /**
     * Copies cardState.a() into state on every call, with no filtering.
     */
    override fun invoke(cardState: c0_2) {
        RenraVoFragment.sequence
        state.value = cardState.a()
    }
}
