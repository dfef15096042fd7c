package app.createaccount

// Forwards a Boolean value to the wrapped callback.
class BooleanCallbackAdapter(
    private val callback: (Boolean) -> Unit
) : Function1<Boolean, Unit> {
    /**
     * Calls callback once with the same value and returns nothing.
     */
    override fun invoke(checked: Boolean) {
        callback(checked)
    }
}
