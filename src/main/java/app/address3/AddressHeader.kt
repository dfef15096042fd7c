package app.address3

/**
 * Title and subtitle shown above the address form.
 */
data class AddressHeader(
    val title: String,
    val subTitle: String
)
