package app.passwordcard

/**
 * Receiver for the password card screen's pin, submit and dismiss events.
 */
interface PasswordCardCallbacks {

    fun onPinChanged(pin: String)

    fun onSubmit()

    fun onDismiss()

}
