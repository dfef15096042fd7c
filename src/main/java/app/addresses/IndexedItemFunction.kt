/*
 * Looks up items[p1] and passes it to key. Since key is NullResultFunction, every result is null,
 * but a bad index still throws.
 */
package app.addresses

import app.quickactions.QuickActionModel

class IndexedItemFunction(
    private val items: List<QuickActionModel>,
    key: NullResultFunction
) : (Int) -> Any? {

    private val key: (QuickActionModel) -> Any? = key

    override fun invoke(p1: Int): Any? {
        val item = items[p1]

        return key.invoke(item)
    }
}
