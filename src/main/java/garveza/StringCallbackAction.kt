/*
 * Defers a call: invoking it passes the stored string to the stored callback.
 */
package garveza


class StringCallbackAction(private val value: String, private val callback: (String) -> Unit) : Function0<Unit> {
    override fun invoke() {
        callback.invoke(value)
    }
}
