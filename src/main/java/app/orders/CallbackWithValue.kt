package app.orders

/**
 * Calls [callback] with the captured [value].
 */
class CallbackWithValue(
    private val value: String,
    private val callback: (String) -> Unit
) : () -> Unit {
    /**
     * Lets a value-bound handler be passed where a no-argument action is expected.
     */
    override fun invoke() {
        callback(value)
    }
}
