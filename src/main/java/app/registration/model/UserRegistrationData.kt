package app.registration.model

/**
 * Each section may be null; ignoreRequest is the only field changeable after construction.
 */
data class UserRegistrationData(
    val phoneData: UserRegistrationPhoneData?,
    val emailData: UserRegistrationEmailData?,
    val addressData: UserRegistrationAddressData?,
    val basicData: UserRegistrationBasicData?,
    var ignoreRequest: Boolean
)
