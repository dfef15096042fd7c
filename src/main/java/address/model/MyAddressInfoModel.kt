/*
 * Describes one stored address, linked to a client through idClient and identified by idAddress.
 */
package address.model

data class MyAddressInfoModel(
	val name: String? = null,
	val neighbord: String? = null,
	val cep: String? = null,
	val city: String? = null,
	val adjunct: String? = null,
	val isPattern: Boolean = false,
	val region: String? = null,
	val idClient: Int? = null,
	val idAddress: Int? = null,
	val houseNumber: String? = null,
	val street: String? = null,
	val initials: String? = null,
	val phoneNumber: String? = null
)
