/*
 * Holds the confirm-address screen state and turns each ConfirmAddressAction into a state change,
 * a navigation call or an address save or update. GetReferencesScreen stores the screen first,
 * after which LoadAddressArguments reads the address model, the address to edit and the phone
 * number from its arguments. PostAddress and EditMyAddress both set isLoading and hand the request
 * to a Koin-injected use case, with confirmaddress state updaters as the error and success
 * callbacks.
 */
package br.com.garnovel.feature_my_account.address.confirm

import app.address.model.AddressModel
import androidx.lifecycle.viewModelScope
import app.fragments.ArgumentsHelper
import base.BaseViewModel
import app.nav.callbacks.ScreenCallbacks
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import confirmaddress.BooleanResultHandler
import confirmaddress.ConfirmAddressViewState
import confirmaddress.ErrorStateUpdater
import confirmaddress.LoadingStateUpdater
import confirmaddress.ThrowableStateUpdater
import extensions.orFalse
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.usecase2.SaveAddressUseCase
import app.usecase2.UpdateAddressUseCase
import app.userdata.UserAddressModel
import app.util.toIntOrZero

class ConfirmAddressViewModel : BaseViewModel<ConfirmAddressViewState, ScreenCallbacks>() {
    private val initialState = ConfirmAddressViewState()

    override fun createInitialState(): ConfirmAddressViewState = initialState

    /**
     * Resolved lazily on first use and given viewModelScope as its parameter; it serves
     * PostAddress, while saveViewModel below serves EditMyAddress.
     */
    private val confirmViewModel by inject<SaveAddressUseCase> { parametersOf(viewModelScope) }

    private val saveViewModel by inject<UpdateAddressUseCase> { parametersOf(viewModelScope) }

    init {
        // Kotlin runs initializers in declaration order, so initialState is already set when this
        // runs.
        setState(initialState)
    }

    fun handleAction(action: ConfirmAddressAction) {
        when (action) {
            is ConfirmAddressAction.EditMyAddress -> {
                val model = action.model
                setState(state.copy(isLoading = true))

                // A null model sends every text field as an empty string, and the model's
                // neighbord field feeds neighborhood; the success result is cast to Boolean, so
                // any other result type throws ClassCastException.
                saveViewModel.execute(
                    params = UpdateAddressUseCase.Params(
                        idAddress = model?.idAddress.toIntOrZero(),
                        name = model?.name.orEmpty(),
                        street = model?.street.orEmpty(),
                        number = model?.number.orEmpty(),
                        city = model?.city.orEmpty(),
                        cep = model?.cep.orEmpty(),
                        neighborhood = model?.neighbord.orEmpty(),
                        region = model?.region.orEmpty(),
                        initials = model?.initials.orEmpty(),
                        adjunct = model?.adjunct.orEmpty(),
                        phoneNumber = model?.phoneNumber.orEmpty(),
                    ),
                    onError = ErrorStateUpdater(this),
                    onSuccess = { LoadingStateUpdater(this)(it as Boolean) }
                )
            }

            is ConfirmAddressAction.GetReferencesScreen -> {
                setState(state.copy(screen = action.screen))
            }

            is ConfirmAddressAction.UpdateModel -> {
                setState(state.copy(model = action.model))
            }

            is ConfirmAddressAction.GetArgumentsSuccess -> {
                val screen = action.screen
                // Only the edit-flow flag is read here; missing arguments give false through
                // orFalse, and a missing key gives false from Bundle.getBoolean.
                setState(
                    state.copy(
                        isFlowToEditScreen = screen.arguments?.getBoolean(ARG_EDIT_FLOW).orFalse(),
                    )
                )
            }

            ConfirmAddressAction.NavigateBack -> {
                navigation.onBack()
            }

            // Every value below comes from state.screen.arguments, so this depends on
            // GetReferencesScreen having stored the screen.
            ConfirmAddressAction.LoadAddressArguments -> {
                // Malformed model JSON leaves the model unset
                val model = state.screen.arguments?.getString(ARG_ADDRESS_MODEL)?.let {
                    try {
                        Gson().getAdapter(TypeToken.get(UserAddressModel::class.java)).fromJson(it)
                    } catch (e: Exception) {
                        null
                    }
                }

                // The address to edit is fetched through ArgumentsHelper as an AddressModel; with
                // no arguments it stays null.
                val putAddressModel = state.screen.arguments?.let { bundle ->
                    ArgumentsHelper.getArgument(
                        bundle,
                        ARG_PUT_ADDRESS_MODEL,
                        AddressModel::class.java
                    )
                }

                val userPhoneNumber =
                    state.screen.arguments?.getString(ARG_USER_PHONE_NUMBER)
                // All three values are overwritten, so a model set earlier by UpdateModel is
                // replaced, even by null when the JSON is missing or bad; a missing phone number
                // becomes an empty string.
                setState(
                    state.copy(
                        model = model,
                        phoneNumber = userPhoneNumber.orEmpty(),
                        addressPutArgsModel = putAddressModel
                    )
                )
            }

            ConfirmAddressAction.ConfirmAddress -> {
                // Confirming closes the screen; AddressActionHandler sends this action when it
                // holds an address.
                navigation.onDismiss()
            }

            ConfirmAddressAction.ShowError -> {
                // Reached when AddressActionHandler has no address; the retry callback runs
                // instead.
                navigation.onRetry()
            }

            is ConfirmAddressAction.PostAddress -> {
                val model = action.model
                setState(state.copy(isLoading = true))

                // Fields are renamed on the way: addressName to name, address to street, state to
                // region, uf to initials and complement to adjunct; a null model sends them all
                // empty.
                confirmViewModel.execute(
                    params = SaveAddressUseCase.Params(
                        name = model?.addressName.orEmpty(),
                        street = model?.address.orEmpty(),
                        number = model?.number.orEmpty(),
                        city = model?.city.orEmpty(),
                        cep = model?.cep.orEmpty(),
                        neighborhood = model?.neighborhood.orEmpty(),
                        region = model?.state.orEmpty(),
                        initials = model?.uf.orEmpty(),
                        adjunct = model?.complement.orEmpty(),
                        phoneNumber = action.phoneNumber
                    ),
                    onError = ThrowableStateUpdater(this),
                    onSuccess = { BooleanResultHandler(this)(it as Boolean) },
                )
            }

            is ConfirmAddressAction.UpdateTest -> {
                setState(state.copy(isTest = action.isTest))
            }

            is ConfirmAddressAction.NavigateToEditAddress -> {
                // A given address goes to onSelect; a null one falls back to onBack.
                action.address?.let { navigation.onSelect(it) } ?: navigation.onBack()
            }
        }
    }

    /**
     * Bundle keys this class reads from the screen's arguments; whatever fills the bundle must use
     * the same strings.
     */
    companion object {
        private const val ARG_ADDRESS_MODEL = "arg_address_model"
        private const val ARG_PUT_ADDRESS_MODEL = "arg_put_address_model"
        private const val ARG_EDIT_FLOW = "arg_is_flow_edit_screen"
        private const val ARG_USER_PHONE_NUMBER = "arg_user_phone_number"
    }
}
