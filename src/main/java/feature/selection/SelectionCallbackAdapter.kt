/*
 * Wraps an (Int, String) -> Unit callback so it fits a Function2 returning Any?, passing both
 * arguments through unchanged and returning Unit.
 */
package feature.selection

internal class SelectionCallbackAdapter(private val callback: (Int, String) -> Unit) :
    Function2<Int, String, Any?> {
    override fun invoke(
        index: Int,
        selectedOption: String,
    ): Any? {
        callback(index, selectedOption)
        return Unit
    }
}
