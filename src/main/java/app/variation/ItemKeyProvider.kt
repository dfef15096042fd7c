/*
 * Reads the entry at the given index, then returns null for every index.
 */
package app.variation

import app.live.BraleLioModel

class ItemKeyProvider(private val list: List<BraleLioModel>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        list[index]
        return null
    }
}
