/*
 * Holds one registration's phone, email, address and basic parts, each possibly null; only
 * ignoreRequest can change after construction.
 */
package app.registration.model

data class RegistrationData(
    val phoneData: RegistrationPhoneData?,
    val emailData: RegistrationEmailData?,
    val addressData: RegistrationAddressData?,
    val basicData: RegistrationBasicData?,
    var ignoreRequest: Boolean
)
