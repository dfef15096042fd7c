package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.mutableStateOf
import k1.c_2


object FalseStateProvider : () -> Any? {

    /**
     * Starts from false and calls c_2.d afresh each time, caching nothing.
     */
    override fun invoke(): Any? = mutableStateOf(false)
}
