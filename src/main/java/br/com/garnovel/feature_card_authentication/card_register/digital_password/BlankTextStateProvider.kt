/*
 * Builds a new mutable Compose state with an empty string each call.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.compose.runtime.mutableStateOf


object BlankTextStateProvider : () -> Any? {

    override fun invoke(): Any? = mutableStateOf("")
}
