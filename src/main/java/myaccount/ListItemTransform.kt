/*
 * Maps an index to the transformed list element; indexes outside the list throw.
 */
package myaccount

class ListItemTransform(
    val items: List<Any?>,
    val transform: (Any?) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val item = items[index]
        return transform(item)
    }
}
