/*
 * Applies the mapper to the item at an index; an out-of-range index throws.
 */
package app.premium.sheet


class ItemMapper(
    private val items: List<Any?>,
    private val mapper: Function1<Any?, Any?>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = mapper.invoke(items[index])
}
