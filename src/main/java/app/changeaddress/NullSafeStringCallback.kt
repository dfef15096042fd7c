/*
 * Calls the callback only for non-null input; null input returns null.
 */
package app.changeaddress

class NullSafeStringCallback(private val callback: (String) -> Unit) : (String?) -> Unit? {
    override fun invoke(input: String?): Unit? {
        return input?.let { callback(it) }
    }
}
