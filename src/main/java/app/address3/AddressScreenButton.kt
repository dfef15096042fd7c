/*
 * Bundles a button's click handler, enabled flag, label and next-button marker.
 */
package app.address3

data class AddressScreenButton(
    val onClick: () -> Unit,
    val isEnable: Boolean,
    val text: String,
    val isNextButton: Boolean
)
