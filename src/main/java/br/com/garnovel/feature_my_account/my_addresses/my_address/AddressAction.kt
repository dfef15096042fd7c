/*
 * Defines the actions the addresses screen sends to its view model. They cover loading, choosing
 * the main address, deleting, the delete sheet, navigating to the CEP or change screens, and
 * passing in the screen reference.
 */
package br.com.garnovel.feature_my_account.my_addresses.my_address

import address.model.MyAddressInfoModel

sealed class AddressAction {
    object LoadAddresses : AddressAction()
    data class PostNewMainAddress(val id: Int) : AddressAction()
    data class DeleteAddress(val id: Int) : AddressAction()
    /**
     * Both fields have defaults, so a bare NavigationToInformCep() passes false and a null id to
     * navigation.
     */
    data class NavigationToInformCep(
        val isFlowToEditScreen: Boolean = false,
        val idPutAddress: Int? = null
    ) : AddressAction()
    data class NavigationToChangeAddress(val addressModel: MyAddressInfoModel) : AddressAction()
    data class OpenBottomSheet(val addressModel: MyAddressInfoModel): AddressAction()
    data class GetReferencesScreen(val screen: MyAddressesScreen): AddressAction()
}
