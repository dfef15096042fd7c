/*
 * Function object that calls the wrapped item's onClick each time it is invoked.
 */
package ui.list

class ItemClickAction(
    val item: ListItemModel
) : () -> Unit {
    override fun invoke() = item.onClick()
}
