/*
 * Carries the editable fields of one address keyed by idAddress; the house number is named number
 * here, and there is no client id or isPattern flag.
 */
package address.model

data class MyAddressPutModel(
	val idAddress: Int? = null,
	val name: String? = null,
	val street: String? = null,
	val number: String? = null,
	val city: String? = null,
	val cep: String? = null,
	val neighbord: String? = null,
	val region: String? = null,
	val initials: String? = null,
	val adjunct: String? = null,
	val phoneNumber: String? = null
)
