package app.quantity

/**
 * Calls [onChange] with [quantity], or 1 when it is absent.
 */
class QuantityCallback(
    private val onChange: (Int) -> Unit,
    private val quantity: Int?
) : () -> Unit {
    /**
     * An empty cell passes a null quantity, which still reports 1.
     */
    override fun invoke() {
        onChange(quantity ?: 1)
    }
}
