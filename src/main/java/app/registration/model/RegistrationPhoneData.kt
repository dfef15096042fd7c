/*
 * Holds a phone, its confirmation flag, a mutable pending replacement, and guidSms.
 */
package app.registration.model

data class RegistrationPhoneData
    (
    val phone: String,
    val isPhoneConfirmed: Boolean,
    var hasChangedPhone: Boolean,
    var newPhone: String,
    val guidSms: String

)
