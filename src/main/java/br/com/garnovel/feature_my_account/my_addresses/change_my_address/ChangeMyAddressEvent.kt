/*
 * Defines the closed set of events passed to ChangeMyAddressViewModel.onEvent for the
 * change-address screen. These are per-field validation requests carrying raw text, field setup
 * from an optional address, navigation requests, dismiss and confirm signals, and flag updates.
 * Because the class is sealed, a when over it can be exhaustive.
 */
package br.com.garnovel.feature_my_account.my_addresses.change_my_address

import app.address.model.AddressModel

sealed class ChangeMyAddressEvent {
    data class ValidateCep(val cep: String) : ChangeMyAddressEvent()
    data class ValidateRegion(val region: String) : ChangeMyAddressEvent()
    data class ValidateStreet(val street: String) : ChangeMyAddressEvent()
    data class ValidateNeighborhood(val neighborhood: String) : ChangeMyAddressEvent()
    data class ValidateCity(val city: String) : ChangeMyAddressEvent()
    data class ValidateNumber(val number: String) : ChangeMyAddressEvent()
    data class ValidateAdjunct(val adjunct: String) : ChangeMyAddressEvent()
    data class ValidateName(val name: String) : ChangeMyAddressEvent()
    data class ValidatePhoneNumber(val number: String) : ChangeMyAddressEvent()
    data class NavigationFlowUpdateUserData(val model: AddressModel) : ChangeMyAddressEvent()
    /**
     * A null address is accepted here, unlike NavigationFlowUpdateUserData, which requires a
     * model.
     */
    data class SetupFields(val address: AddressModel?) : ChangeMyAddressEvent()
    data class UpdatePhoneNumber(val phoneNumber: String) : ChangeMyAddressEvent()
    /**
     * Building NavigationToInformCep(5) through the public constructor yields isFlowToEditScreen =
     * true and idPutAddress = 5.
     */
    data class NavigationToInformCep private constructor(
        val isFlowToEditScreen: Boolean,
        val idPutAddress: Int,
    ) : ChangeMyAddressEvent() {
        // The edit-screen flag is always set when navigating to the CEP screen
        constructor(idPutAddress: Int) : this(true, idPutAddress)
    }

    /**
     * DismissEvent and ConfirmEvent carry no data, so each is a single shared object compared by
     * identity.
     */
    object DismissEvent : ChangeMyAddressEvent()
    object ConfirmEvent : ChangeMyAddressEvent()
    data class GetReferencesScreen(val screen: ChangeMyAddressScreen) : ChangeMyAddressEvent()
    data class UpdateInitStatus(val isInitStatus: Boolean) : ChangeMyAddressEvent()
    data class UpdateIsSeltaDorSolicitationFlow(val isSeltaDorSolicitationFlow: Boolean) :
        ChangeMyAddressEvent()
}
