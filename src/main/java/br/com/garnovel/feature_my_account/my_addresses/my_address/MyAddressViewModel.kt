/*
 * Turns AddressAction values into state updates, use-case calls and navigation for the addresses
 * screen, with all state kept in one MyAddressesViewState through getState and setState. The load,
 * delete and main-address branches first set isLoading. Load and delete then clear it in their
 * callbacks, storing either the error or the result. A successful delete chains into a fresh load.
 * The delete bottom sheet is built lazily, cached in state and shown against the screen last
 * stored by GetReferencesScreen.
 */
package br.com.garnovel.feature_my_account.my_addresses.my_address

import address.model.MyAddressInfoModel
import address.model.MyAddressModel
import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.nav.callbacks.ScreenCallbacks
import app.address.ui.DeleteAddressDialog
import app.fragments.showDialogOnce
import app.address.model.AddressModel
import app.myaddresses.ui.DismissBottomSheetAction
import app.myaddresses.ui.ErrorStateAction
import app.myaddresses.ui.LoadingStateAction
import app.myaddresses.ui.MyAddressesViewState
import app.myaddresses.ui.SelectedAddressAction
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.usecase2.GetAddressByIdUseCase
import app.usecase2.GetAllItemsUseCase
import app.usecase2.GetItemFlowUseCase

class MyAddressViewModel : BaseViewModel<MyAddressesViewState, ScreenCallbacks>() {

    /**
     * Kept as a field so createInitialState returns the same instance the init block has already
     * pushed into state.
     */
    private val initialState = MyAddressesViewState()
    init {
        setState(initialState)
    }

    override fun createInitialState() = initialState

    // Use cases are resolved through Koin with the view model's coroutine scope as parameter.
    private val loadAddressesUseCase: GetAllItemsUseCase by inject { parametersOf(viewModelScope) }
    private val setMainAddressUseCase:GetAddressByIdUseCase by inject { parametersOf(viewModelScope) }
    private val deleteAddressUseCase: GetItemFlowUseCase by inject { parametersOf(viewModelScope) }

    /**
     * Flattens the groups of the MyAddressModel result into one list. For example, groups holding
     * 2 and 1 addresses give a 3-item myAddressesViewState, and an empty group list gives an empty
     * one. The cast assumes the use case delivers a MyAddressModel.
     */
    internal fun loadAddresses() {
        setState(getState().copy(isLoading = true))
        loadAddressesUseCase.execute(
            onError = { ex -> setState(getState().copy(isLoading = false, error = ex)) },
            onSuccess = { result ->
                val myAddressModel = result as MyAddressModel
                val listAddresses = mutableListOf<MyAddressInfoModel>()
                myAddressModel.list.forEach { item ->
                    listAddresses.addAll(item.addresses)
                }
                setState(
                    getState().copy(
                        isLoading = false,
                        myAddressesViewState = listAddresses.toList()
                    )
                )
            }
        )
    }

    /**
     * On success it stores the Boolean result as deleteAddressViewState and then calls
     * loadAddresses so the list is fetched again. On error no reload happens and only the error is
     * stored.
     */
    internal fun deleteAddress(id: Int) {
        setState(getState().copy(isLoading = true))
        deleteAddressUseCase.execute(
            onError = { ex -> setState(getState().copy(isLoading = false, error = ex)) },
            onSuccess = { isDelete -> setState(
                getState().copy(isLoading = false, deleteAddressViewState = isDelete as Boolean)
            )
                loadAddresses()
            },
            params = GetItemFlowUseCase.Params(id)
        )
    }

    fun handleAction(action: AddressAction) {
        when (action) {
            AddressAction.LoadAddresses -> loadAddresses()
            is AddressAction.PostNewMainAddress -> {
                setState(getState().copy(isLoading = true))
                // Error handling goes to ErrorStateAction and success to LoadingStateAction, each
                // built with this view model; the success result is passed on by invoking it.
                setMainAddressUseCase.execute(
                    onError = ErrorStateAction(this),
                    onSuccess = { LoadingStateAction(this)(it) },
                    params = GetAddressByIdUseCase.Params(action.id)
                )
            }
            is AddressAction.DeleteAddress -> deleteAddress(action.id)
            is AddressAction.NavigationToInformCep -> navigation.setBanner(
                action.isFlowToEditScreen,
                action.idPutAddress
            )
            is AddressAction.NavigationToChangeAddress -> {
                // Missing neighbord and city become empty strings; the other fields pass through
                // unchanged, so the edit screen shows the whole address and saves it under its id.
                val address = with(action.addressModel) {
                    AddressModel(
                        state = region,
                        city = city.orEmpty(),
                        neighborhood = neighbord.orEmpty(),
                        street = street,
                        guidCep = null,
                        canOrderCard = false,
                        uf = initials,
                        number = houseNumber,
                        complement = adjunct,
                        cep = cep,
                        name = name,
                        phoneNumber = phoneNumber,
                        idAddress = idAddress
                    )
                }
                navigation.onSelect(address)
            }
            is AddressAction.OpenBottomSheet -> {
                // The dialog is built only while state holds none. Later taps reuse the cached
                // one, along with the address bound when it was built. onLogout is wired to
                // SelectedAddressAction for that address and onDismiss to
                // DismissBottomSheetAction.
                if(getState().confirmDeleteAddressBottomSheet == null) {
                    getState().copy(
                        confirmDeleteAddressBottomSheet = DeleteAddressDialog().apply {
                            onLogout = SelectedAddressAction(this@MyAddressViewModel, action.addressModel)
                            onDismiss = DismissBottomSheetAction(this@MyAddressViewModel)
                        }
                    ).also { setState(it) }
                }
                // Runs for both new and cached dialogs; showDialogOnce gets the screen reference
                // stored earlier by GetReferencesScreen.
                getState().confirmDeleteAddressBottomSheet?.apply { showDialogOnce(this@MyAddressViewModel.getState().screen) }
            }
            is AddressAction.GetReferencesScreen -> getState().copy(screen = action.screen).also { setState(it) }
        }
    }
}
