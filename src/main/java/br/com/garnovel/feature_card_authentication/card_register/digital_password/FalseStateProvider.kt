package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.mutableStateOf

object FalseStateProvider : () -> Any? {

    /**
     * Starts from false and builds a new state each time, caching nothing.
     */
    override fun invoke(): Any? = mutableStateOf(false)
}
