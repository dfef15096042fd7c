/*
 * Holds one client's identity fields plus that client's addresses, and every field has a default
 * value.
 */
package address.model

data class MyAddressDataModel(
	val cpf: String? = null,
	val email: String? = null,
	val addresses: List<MyAddressInfoModel> = listOf(),
	val id: Int? = null,
	val name: String? = null,
	val lastName: String? = null
)
