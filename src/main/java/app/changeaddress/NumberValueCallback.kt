/*
 * Forwards a non-null string to onCepFound; for null it does not call it and returns null.
 */
package app.changeaddress

class NumberValueCallback(private val onCepFound: (String) -> Unit) : (String?) -> Unit? {
    override fun invoke(p1: String?): Unit? {
        return p1?.let { onCepFound(it) }
    }
}
