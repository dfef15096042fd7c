package br.com.garnovel.feature_card_authentication.card_register.digital_password

import k1.c_2

object BlankTextStateProvider : () -> Any? {

    /**
     * Same empty-string starting value as EmptyTextStateProvider; nothing is cached.
     */
    override fun invoke(): Any? = c_2.d("")
}
