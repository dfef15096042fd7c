/*
 * Holds an email, its confirmation flag, and a mutable pending replacement.
 */
package app.registration.model

data class RegistrationEmailData
    (
    val email: String,
    val isEmailConfirmed: Boolean,
    var hasChangedEmail: Boolean = false,
    var newEmail: String = ""
)
