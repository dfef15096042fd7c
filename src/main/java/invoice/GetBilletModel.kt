/*
 * Wraps a nullable billet list, and equality and hash both delegate to that list.
 */
package invoice

data class GetBilletModel(
    val billets: List<GetBilletItem>?
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetBilletModel

        // List equality depends on order and uses GetBilletItem.equals for each element.
        if (billets != other.billets) return false

        return true
    }

    override fun hashCode(): Int {
        return billets?.hashCode() ?: 0
    }
}
