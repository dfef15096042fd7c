/*
 * Carries an address change as one immutable value; every field is nullable, so any may stay
 * unset.
 */
package address3

data class ChangeAddressModel(

    val neighborhood: String?,

    val address: String?,

    val number: String?,

    val complement: String?,

    val cep: String?,

    val makeDefault: Boolean?,

    val addressNickname: String?,

    val city: String?,

    val stateUf: String?,

    val state: String?
)
