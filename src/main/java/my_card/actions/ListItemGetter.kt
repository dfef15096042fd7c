package my_card.actions

/** Reads the list entry at the given index and yields no value. */
class ListItemGetter(
    private val items: List<*>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        // The read still throws IndexOutOfBoundsException when the index is outside the list.
        items[index]
        return null
    }
}
