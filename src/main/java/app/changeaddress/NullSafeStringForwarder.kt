/*
 * Forwards non-null values to the callback; a null value yields null.
 */
package app.changeaddress

internal class NullSafeStringForwarder(private val callback: (String) -> Unit) : (String?) -> Unit? {
    override fun invoke(value: String?): Unit? {
        return value?.let(callback)
    }
}
