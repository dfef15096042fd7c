/*
 * Holds a month's paid, interest and fine totals; as a plain class, it defines value equality by
 * hand.
 */
package invoice

class HeaderMonthDetailModel(
    val totalPaid: Double,
    val totalInterest: Double,
    val totalFine: Double
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HeaderMonthDetailModel

        // Compares the totals in declaration order, and the first mismatch returns false.
        if (totalPaid != other.totalPaid) return false
        if (totalInterest != other.totalInterest) return false
        return totalFine == other.totalFine
    }

    override fun hashCode(): Int {
        // Combines the same three totals with multiplier 31, in the same order as equals.
        var result = totalPaid.hashCode()
        result = 31 * result + totalInterest.hashCode()
        result = 31 * result + totalFine.hashCode()
        return result
    }
}
