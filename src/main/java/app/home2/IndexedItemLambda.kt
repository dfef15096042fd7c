/*
 * Maps a list index to a value by applying the function to the order at that index; an index out
 * of range throws.
 */
package app.home2

import order.LastOrderModel

internal class IndexedItemLambda(
    private val list: List<LastOrderModel>,
    private val function: (LastOrderModel) -> Any?
) : (Int) -> Any? {
    override fun invoke(index: Int) = list[index].let(function)
}
