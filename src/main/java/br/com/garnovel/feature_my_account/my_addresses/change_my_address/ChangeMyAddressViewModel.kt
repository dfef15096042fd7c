/*
 * Keeps the address form's state and changes it only through ChangeMyAddressEvent values, which
 * arrive through dispatcherViewAction or straight through onEvent. Each text event copies the
 * typed value into its field. The phone event also starts an asynchronous validator, whose
 * updaters write the outcome back into the state. ConfirmEvent reads the address and its id from
 * the arguments of the screen stored by GetReferencesScreen. The navigation events pass the form's
 * data, or the flow callbacks, to the address navigation.
 */
package br.com.garnovel.feature_my_account.my_addresses.change_my_address

import androidx.lifecycle.viewModelScope
import app.address.model.AddressModel
import app.fragments.ArgumentsHelper
import app.nav.callbacks.Navigation
import app.phone.PhoneNumberValidator
import base.BaseViewModel
import change_address.actions.ChangeMyAddressViewState
import change_address.actions.ErrorStateUpdater
import change_address.actions.SuccessStateUpdater
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

/**
 * Form to add or edit a saved address. The address to edit arrives in the screen's arguments; the
 * filled form goes on to the confirmation screen through the address navigation.
 */
class ChangeMyAddressViewModel : BaseViewModel<ChangeMyAddressViewState, Navigation>() {

    /**
     * Resolved lazily on first use, with the view model's scope as its parameter, so the
     * validation stops when the view model is cleared.
     */
    private val phoneValidator: PhoneNumberValidator by inject { parametersOf(viewModelScope) }

    /**
     * One instance is kept, so each call to createInitialState returns the same object.
     */
    private val initialState = ChangeMyAddressViewState()

    override fun createInitialState(): ChangeMyAddressViewState = initialState

    /**
     * Any action that is not a ChangeMyAddressEvent is ignored.
     */
    override fun dispatcherViewAction(action: Any) {
        if (action is ChangeMyAddressEvent) onEvent(action)
    }

    /**
     * Apart from the phone number, the Validate events only store the raw text; no check runs
     * here.
     */
    fun onEvent(event: ChangeMyAddressEvent) {
        when (event) {
            is ChangeMyAddressEvent.ValidateCep -> setState { copy(cepViewState = event.cep) }
            is ChangeMyAddressEvent.ValidateRegion -> setState { copy(regionViewState = event.region) }
            is ChangeMyAddressEvent.ValidateStreet -> setState { copy(streetViewState = event.street) }
            is ChangeMyAddressEvent.ValidateNeighborhood -> setState { copy(neighborhoodViewState = event.neighborhood) }
            is ChangeMyAddressEvent.ValidateCity -> setState { copy(cityViewState = event.city) }
            is ChangeMyAddressEvent.ValidateNumber -> setState { copy(numberViewState = event.number) }
            is ChangeMyAddressEvent.ValidateAdjunct -> setState { copy(adjunctViewState = event.adjunct) }
            is ChangeMyAddressEvent.ValidateName -> setState { copy(nameViewState = event.name) }
            is ChangeMyAddressEvent.ValidatePhoneNumber -> {
                // The typed number is stored first, so the field shows it while the validator
                // runs; both updaters receive the same number.
                setState { copy(phoneNumberViewState = event.number) }
                phoneValidator.execute(
                    PhoneNumberValidator.Params(event.number),
                    ErrorStateUpdater(this, event.number),
                    SuccessStateUpdater(this, event.number)
                )
            }
            is ChangeMyAddressEvent.UpdatePhoneNumber -> setState {
                // Clears phoneNumberChanged whenever the phone number is replaced.
                copy(phoneNumberViewState = event.phoneNumber, phoneNumberChanged = "")
            }
            is ChangeMyAddressEvent.SetupFields -> event.address?.let { address ->
                setState {
                    // A null address leaves the state as it is. Each null field becomes an empty
                    // string; the address's state goes into regionViewState and its uf into
                    // initialsViewState.
                    copy(
                        streetViewState = address.street.orEmpty(),
                        cityViewState = address.city.orEmpty(),
                        neighborhoodViewState = address.neighborhood.orEmpty(),
                        regionViewState = address.state.orEmpty(),
                        initialsViewState = address.uf.orEmpty(),
                        cepViewState = address.cep.orEmpty(),
                        numberViewState = address.number.orEmpty(),
                        adjunctViewState = address.complement.orEmpty(),
                        nameViewState = address.name.orEmpty(),
                        phoneNumberViewState = address.phoneNumber.orEmpty()
                    )
                }
            }
            // The filled form goes to the confirmation screen with the contact phone.
            is ChangeMyAddressEvent.NavigationFlowUpdateUserData ->
                navigation.onResult(event.model, state.phoneNumberViewState)
            is ChangeMyAddressEvent.NavigationToInformCep ->
                navigation.setBanner(event.isFlowToEditScreen, event.idPutAddress)
            // Asks the navigation which flow the screen belongs to; it runs exactly one of the two.
            ChangeMyAddressEvent.DismissEvent ->
                navigation.showConfirm(SetSeltaDorFlowTrue(this), SetSeltaDorFlowFalse(this))
            // Reads the address to edit and its id from the screen's arguments.
            ChangeMyAddressEvent.ConfirmEvent -> {
                // Without arguments, address is null and idAddress ends up 0.
                val arguments = state.screen.arguments
                val address = arguments?.let {
                    ArgumentsHelper.getArgument(it, ARG_PUT_ADDRESS_MODEL, AddressModel::class.java)
                }
                // The id is the model's idAddress, otherwise the int argument. For example, no
                // model but an argument of 42 gives 42. Bundle.getInt returns 0 for a missing key,
                // so the final 0 only applies when there are no arguments.
                setState {
                    copy(
                        address = address,
                        addressArgsModel = address,
                        idAddress = address?.idAddress ?: arguments?.getInt(ARG_PUT_ID_ADDRESS_MODEL) ?: 0
                    )
                }
            }
            is ChangeMyAddressEvent.GetReferencesScreen -> setState { copy(screen = event.screen) }
            is ChangeMyAddressEvent.UpdateInitStatus -> setState {
                // True switches the input to the focused style; false keeps the current style and
                // does not reset it.
                copy(inputTextState = if (event.isInitStatus) app.forms.ComponentStyle.FocusedStyle else inputTextState)
            }
            is ChangeMyAddressEvent.UpdateIsSeltaDorSolicitationFlow -> setState {
                copy(isSeltaDorSolicitationFlow = event.isSeltaDorSolicitationFlow)
            }
        }
    }

    /**
     * Keys under which the address model and its id are read from the screen's arguments.
     */
    companion object {
        private const val ARG_PUT_ADDRESS_MODEL = "arg_put_address_model"
        private const val ARG_PUT_ID_ADDRESS_MODEL = "arg_put_id_address_model"
    }
}
