/*
 * Defines the three actions the contact screen sends to its view model: storing the context,
 * dialing and going back.
 */
package br.com.garnovel.feature_home.help.contact_us

import android.content.Context

sealed class ContactUsViewAction {
    data class InitContext(val context: Context?) : ContactUsViewAction()
    data class OnClickCall(val number: String) : ContactUsViewAction()
    object GoBack : ContactUsViewAction()
}
