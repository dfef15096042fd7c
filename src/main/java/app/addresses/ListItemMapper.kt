package app.addresses

/**
 * Maps a list index to the result of [transform] applied to the item at that index.
 * */
class ListItemMapper(
    private val items: List<*>,
    private val transform: (Any?) -> Any?,
) : (Int) -> Any? {

    /**
     * An index outside items throws. Null items are passed to transform unchanged.
     */
    override fun invoke(index: Int): Any? = transform(items[index])

}
