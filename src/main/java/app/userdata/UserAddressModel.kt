/*
 * Holds a user's address, with every field empty by default, and reports whether any required part
 * is blank.
 */
package app.userdata

data class UserAddressModel(
    val cep: String = "",
    val address: String = "",
    val state: String = "",
    val city: String = "",
    val neighborhood: String = "",
    val number: String = "",
    val complement: String? = "",
    var addressGuid: String = "",
    val addressName: String = "",
    val uf: String = "",
) {
    /**
     * Only these seven fields count, so complement, addressName and uf may be blank while this
     * still returns false.
     */
    fun hasBlankFields(): Boolean {
        return cep.isBlank()
            || address.isBlank()
            || state.isBlank()
            || city.isBlank()
            || neighborhood.isBlank()
            || number.isBlank()
            || addressGuid.isBlank()
    }
}
