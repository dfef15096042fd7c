/*
 * Binds value so that a call with no arguments runs onSelect(value).
 */
package app.addresses

class InvokeWithStringFunction(
    private val value: String,
    private val onSelect: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        onSelect(value)
    }
}
