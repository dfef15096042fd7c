/*
 * Turns a position into a value by reading keys at that index, then applying mapper.
 */
package app.variation

class IndexedMapper(
    private val keys: List<Any?>,
    private val mapper: (Any?) -> Any?,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        val key = keys[index]
        return mapper(key)
    }
}
