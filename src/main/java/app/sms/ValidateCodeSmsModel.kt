/*
 * Holds a nullable SMS code and phone with value-based equals and hashCode.
 */
package app.sms

class ValidateCodeSmsModel(
    val code: String? = "",
    val phone: String? = ""
) {
    // Compares by exact class, not by subtype
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ValidateCodeSmsModel
        if (code != other.code) return false
        if (phone != other.phone) return false
        return true
    }

    override fun hashCode(): Int {
        // A null field counts as 0, matching equals, so two all-null instances both hash to 0.
        var result = code?.hashCode() ?: 0
        result = 31 * result + (phone?.hashCode() ?: 0)
        return result
    }
}
