/*
 * Holds a nullable contact and a reassignable nullable guid.
 */
package sms

data class SendSmsDataModel(
        val contact: String?,
        var guid: String?)
