/*
 * Bundles the person, profile, contact, address and device parts, two optional strings and an
 * optional image array into one request value. Because images is an array, equals and hashCode are
 * written by hand so they agree: two models with equal parts and equal image contents compare
 * equal and hash the same.
 */
package app.sendrequest

data class SendRequestDataModel (

    val people: People,
    val peopleData: PeopleData,
    val contact: Contact,
    val address: Address,
    val device: Device,
    val hashPasswordDigital: String?,
    val guidCardDueDate: String?,
    val images: Array<Image>?

) {
    // Arrays are compared by content, not by reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as SendRequestDataModel

        if (people != other.people) return false
        if (peopleData != other.peopleData) return false
        if (contact != other.contact) return false
        if (address != other.address) return false
        if (device != other.device) return false
        if (hashPasswordDigital != other.hashPasswordDigital) return false
        if (guidCardDueDate != other.guidCardDueDate) return false
        // Null images equal only null; otherwise both arrays need the same length and equal
        // elements in the same order.
        if (images != null) {
            if (other.images == null) return false
            if (!images.contentEquals(other.images)) return false
        } else if (other.images != null) return false

        return true
    }

    override fun hashCode(): Int {
        var result = people.hashCode()
        result = 31 * result + peopleData.hashCode()
        result = 31 * result + contact.hashCode()
        result = 31 * result + address.hashCode()
        result = 31 * result + device.hashCode()
        result = 31 * result + (hashPasswordDigital?.hashCode() ?: 0)
        result = 31 * result + (guidCardDueDate?.hashCode() ?: 0)
        // contentHashCode pairs with contentEquals above; a null array or string adds 0, matching
        // how nulls equal only nulls.
        result = 31 * result + (images?.contentHashCode() ?: 0)
        return result
    }
}
