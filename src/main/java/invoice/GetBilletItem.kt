/*
 * Holds one billet's line, value, expiry date and link; GetBilletModel compares lists of these
 * items with this equality.
 */
package invoice

data class GetBilletItem(
    val line: String?,
    val value: String?,
    val expiredDate: String,
    val urlBillet: String
) {
    /**
     * Requires the same runtime class, then compares all four fields and stops at the first
     * difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as GetBilletItem

        if (line != other.line) return false
        if (value != other.value) return false
        if (expiredDate != other.expiredDate) return false
        if (urlBillet != other.urlBillet) return false

        return true
    }

    // urlBillet is left out of the hash; equal items still hash alike
    override fun hashCode(): Int {
        // A null line or value adds zero before the next multiply by 31.
        var result = line?.hashCode() ?: 0
        result = 31 * result + (value?.hashCode() ?: 0)
        result = 31 * result + expiredDate.hashCode()
        return result
    }
}
