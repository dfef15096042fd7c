/*
 * Pairs a guid with a contact string in a plain class. Its hand-written equals and hashCode
 * compare both fields, so instances can serve as value keys in sets and maps.
 */
package app.model

class CommunicationModel (
    val guid: String = "",
    val contact: String = ""
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means a subclass instance is never equal to this class.
        if (javaClass != other?.javaClass) return false

        other as CommunicationModel

        if (guid != other.guid) return false
        if (contact != other.contact) return false

        return true
    }

    override fun hashCode(): Int {
        var result = guid.hashCode()
        result = 31 * result + contact.hashCode()
        return result
    }
}
