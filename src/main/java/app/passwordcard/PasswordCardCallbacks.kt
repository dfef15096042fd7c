package app.passwordcard

/**
 * Receiver for the password card screen's pin, submit and dismiss events, and the navigation of
 * the card request flow that the password card screen drives.
 */
interface PasswordCardCallbacks {

    fun onPinChanged(pin: String)

    fun onSubmit()

    fun onDismiss()

    /** Leaves the password step once the card password is saved on the user. */
    fun finishRequest()

    /** Opens the next step of the adapted card request flow. */
    fun openNextStep()

    /** Asks the user to confirm the card request; onConfirm runs on confirmation. */
    fun showDialog(onConfirm: () -> Unit)

}
