package cardregister.income.callbacks


// Forwards the selected position and option to the callback.
class SelectionCallbackAdapter(
    private val callback: Function2<Int, String, Unit>,
) : Function2<Int, String, Unit> {
    /**
     * Passes both arguments through unchanged and in the same order.
     */
    override fun invoke(position: Int, option: String) {
        callback.invoke(position, option)
    }
}
