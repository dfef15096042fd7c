/*
 * Passes a non-null string to the callback; null is returned unhandled.
 */
package app.changeaddress

class NullSafeStringHandler(private val callback: (String) -> Unit) : (String?) -> Unit? {
    override fun invoke(raw: String?): Unit? {
        return raw?.let { callback.invoke(it) }
    }
}
