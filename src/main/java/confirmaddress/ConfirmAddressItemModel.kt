package confirmaddress

/** The title and value pair of the address confirmation list, under the name its screen uses. */
typealias ConfirmAddressItemModel = ConfirmAddressFragmentItemModel
