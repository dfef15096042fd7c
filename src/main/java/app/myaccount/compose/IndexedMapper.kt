/*
 * Turns a list and a per-item mapper into a function from position to mapped item.
 */
package app.myaccount.compose


@Suppress("NAME_SHADOWING")
class IndexedMapper(
    private val items: ArrayList<Any?>,
    private val mapper: (item: Any?) -> Any?
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return mapper(items[index])
    }
}
