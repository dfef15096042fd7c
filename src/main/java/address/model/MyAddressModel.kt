/*
 * Wraps a list of client address records with an optional total count.
 */
package address.model

data class MyAddressModel(
	val list: List<MyAddressDataModel> = listOf(),
	val total: Int? = null
)
