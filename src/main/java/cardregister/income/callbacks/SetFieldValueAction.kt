package cardregister.income.callbacks

import app.home.ViewCallbacks

// Passes the given string to the callbacks.
class SetFieldValueAction(
    private val state: ViewCallbacks,
    private val value: String,
) : Function0<Unit> {
    /**
     * Every call sends the same string fixed at construction.
     */
    override fun invoke() {
        state.onMessage(value)
    }
}
