package app.address3

/**
 * Argument type of AddressScreenInput.isEnableCheck. Declaration order fixes each entry's ordinal.
 */
enum class AddressField {
    CEP,
    ADDRESS,
    STATE,
    CITY,
    NEIGHBORHOOD,
    PHONE
}
