/*
 * Invokes the action only when the value is non-null; otherwise returns null.
 */
package app.changeaddress

class NullSafeStringListener(private val action: (String) -> Unit) : (String?) -> Unit? {
    override fun invoke(value: String?): Unit? {
        return value?.let(action::invoke)
    }
}
