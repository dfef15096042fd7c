/*
 * Pairs two optional lists of GenericDataModel with hand-written value equality and a matching
 * hash.
 */
package basic.data

import app.model2.GenericDataModel

class BasicDataModel(
    val primaryList: List<GenericDataModel>?,
    val secondaryList: List<GenericDataModel>?
) {
    // Equality requires the exact same runtime class, not just a subtype.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BasicDataModel

        // Lists compare by contents, so two null lists or two lists with equal elements count as
        // equal.
        if (primaryList != other.primaryList) return false
        if (secondaryList != other.secondaryList) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, and 31 mixes in the second list's hash.
        var result = primaryList?.hashCode() ?: 0
        result = 31 * result + (secondaryList?.hashCode() ?: 0)
        return result
    }
}
