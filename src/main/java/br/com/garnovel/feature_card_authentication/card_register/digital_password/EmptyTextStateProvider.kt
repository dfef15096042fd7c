/*
 * Creates a separate mutable Compose state starting at an empty string per call.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.mutableStateOf


object EmptyTextStateProvider : () -> Any? {

    override fun invoke(): Any? = mutableStateOf("")
}
