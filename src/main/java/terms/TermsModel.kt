/*
 * Holds a terms description with an optional label and detail, and compares models by value.
 */
package terms

class TermsModel(
    val description: String,
    val label: String?,
    val detail: String?
) {
    /**
     * Two models are equal only when both are exactly TermsModel, not a subclass, and all three
     * fields match. A null field equals only another null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as TermsModel

        if (description != other.description) return false
        if (label != other.label) return false
        if (detail != other.detail) return false

        return true
    }

    /**
     * Uses the same three fields as equals, with 0 for null, so equal models get the same hash.
     */
    override fun hashCode(): Int {
        var result = description.hashCode()
        result = 31 * result + (label?.hashCode() ?: 0)
        result = 31 * result + (detail?.hashCode() ?: 0)
        return result
    }
}
