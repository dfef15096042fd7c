/*
 * Declares the input modes an OTP field can take; only one exists.
 */
package app.ui.textfield

enum class OtpInputMode {
    DEFAULT_MODE
}
