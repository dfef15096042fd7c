/*
 * Groups the text inputs, continue button, header and visibility flags of one address screen into
 * a single value whose properties are all read-only.
 */
package app.address3

/**
 * Of all the inputs, only phoneNumber may be null, and its visibility is held apart in
 * isPhoneNumberVisible.
 */
data class AddressScreenParameters(
    val phoneNumber: AddressScreenInput?,
    val name: AddressScreenInput,
    val cep: AddressScreenInput,
    val adjunct: AddressScreenInput,
    val number: AddressScreenInput,
    val neighborhood: AddressScreenInput,
    val city: AddressScreenInput,
    val region: AddressScreenInput,
    val street: AddressScreenInput,
    val buttonContinue: AddressScreenButton,
    val headerScreen: AddressHeader,
    val isNameVisible: Boolean,
    val isPhoneNumberVisible: Boolean,
    val isHeaderVisible: Boolean
)
