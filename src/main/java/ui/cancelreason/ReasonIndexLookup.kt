/*
 * Maps an index to a value by reading items[index], which throws when index is out of range, then
 * returns null.
 */
package ui.cancelreason

class ReasonIndexLookup(private val items: List<Any?>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
