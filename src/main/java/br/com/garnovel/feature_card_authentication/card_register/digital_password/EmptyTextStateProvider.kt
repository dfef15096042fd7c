package br.com.garnovel.feature_card_authentication.card_register.digital_password

import k1.c_2

object EmptyTextStateProvider : () -> Any? {

    /**
     * Identical to BlankTextStateProvider; both start from an empty string.
     */
    override fun invoke(): Any? = c_2.d("")
}
