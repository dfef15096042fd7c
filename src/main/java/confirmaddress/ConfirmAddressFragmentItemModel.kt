/*
 * Title and value pair for one row shown on the confirm address screen.
 */
package confirmaddress

data class ConfirmAddressFragmentItemModel(
    val title: String,
    val value: String,
)
