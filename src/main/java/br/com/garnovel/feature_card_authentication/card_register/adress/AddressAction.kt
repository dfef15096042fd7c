/*
 * Lists the closed set of actions for an address form, most carrying the raw text they concern;
 * being sealed, a `when` over it without an else branch must handle every subclass.
 */
package br.com.garnovel.feature_card_authentication.card_register.adress

import app.home.ViewCallbacks

sealed class AddressAction {
    data class GetTopBarData(
        val baseNavigation: ViewCallbacks,
        val title: String,
    ): AddressAction()

    /**
     * Payload-free actions are singletons, so one shared instance is matched by identity.
     */
    object Back : AddressAction()

    data class GetArgument(val screen: AddressScreen) : AddressAction()

    /**
     * The default lets this be built with no argument, giving an empty name.
     */
    data class ChangeAddressName(val name: String = "") : AddressAction()

    data class ValidateAddressName(val name: String) : AddressAction()

    data class ChangeCep(val cep: String) : AddressAction()

    data class ValidateCep(val cep: String) : AddressAction()

    data class ValidateCity(val city: String) : AddressAction()

    data class ValidateState(val state: String) : AddressAction()

    data class ValidateNeighborhood(val neighborhood: String) : AddressAction()

    data class ValidateStreet(val street: String) : AddressAction()

    data class ValidateNumber(val number: String) : AddressAction()

    data class ChangeComplement(val complement: String) : AddressAction()

    data class ValidatePhoneNumber(val phoneNumber: String) : AddressAction()

    object Cancel : AddressAction()

    object Confirm : AddressAction()
}
