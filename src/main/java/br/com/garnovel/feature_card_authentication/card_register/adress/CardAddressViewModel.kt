/*
 * Backs an address form used by several card and account flows, keeping every field, its
 * validation error and the loaded user in one AddressViewState that is read through state and
 * replaced through setState. The screen sends AddressAction values to handleAction, which either
 * copies a value into state or runs a use case whose callbacks write the result back.
 * sendCardRequest loads the user for a flow, and dispatchFieldActions then replays an address
 * field by field through handleAction. This way loaded data passes the same checks as typed input.
 * Cancel builds an address from state, stores it on the loaded user when there is one, and hands
 * it to the navigation flow.
 */
package br.com.garnovel.feature_card_authentication.card_register.adress

import androidx.lifecycle.viewModelScope

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

import app.onboarding.GetRegisterFlowUseCase
import app.onboarding.UpdateUserUseCase2

import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

import base.BaseViewModel

import app.phone.AddressValidationUseCase
import app.phone.PhoneNumberValidator

import app.loan.usecase.FetchByKeyUseCase

import app.userdata.UserAddressModel
import app.userdata.UserFlow

import app.cardregister.view.CepRegisterFlowView

import address.viewstate.AccountNavigationAction
import address.viewstate.AdaptedCardRequestAction
import address.viewstate.AddressViewState
import address.viewstate.OpenAddressFormAction
import address.viewstate.RegisterCardAction
import address.viewstate.ShowAddAddressTitleAction
import address.viewstate.ShowCityPickerAction
import address.viewstate.ShowPasswordUpdateAction
import address.viewstate.AddressFailureTextUpdater
import address.viewstate.AddressUnitTextUpdater
import address.viewstate.CityFailureUpdater
import address.viewstate.CitySuccessUpdater
import address.viewstate.NeighborhoodFailureUpdater
import address.viewstate.NeighborhoodSuccessUpdater
import address.viewstate.PhoneFailureUpdater
import address.viewstate.SetPhoneNumberAction
import address.viewstate.SetErrorMessageAction
import address.viewstate.SetNameAction
import address.viewstate.StreetFailureUpdater
import address.viewstate.StreetSuccessUpdater

/**
 * Is driven only through handleAction and the public helpers below, and each step that changes the
 * form goes through setState on a copy of the current state.
 */
class CardAddressViewModel : BaseViewModel<AddressViewState, CepRegisterFlowView>() {
    /**
     * Each use case is injected lazily by Koin and receives viewModelScope as a parameter, which
     * ties its work to this view model's scope.
     */
    private val addressRequestUseCase: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val cardUpdateUseCase: UpdateUserUseCase2 by inject { parametersOf(viewModelScope) }
    internal val actionHandler: AddressValidationUseCase by inject { parametersOf(viewModelScope) }
    private val phoneCheckUseCase: PhoneNumberValidator by inject { parametersOf(viewModelScope) }
    internal val addressLookupUseCase: FetchByKeyUseCase by inject { parametersOf(viewModelScope) }

    /**
     * The same instance is returned by createInitialState and set in init, so both start from
     * default AddressViewState values.
     */
    private val initialState = AddressViewState()

    override fun createInitialState() = initialState

    init {
        // Setting it here means state is populated before the first action arrives.
        setState(initialState)
    }

    /**
     * The name and number branches write the raw input in both callbacks, so what the user typed
     * is kept even when it fails validation and only the error field differs.
     */
    fun handleAction(action: AddressAction) {
        when (action) {
            is AddressAction.GetArgument -> {
                // A missing argument, a missing key or JSON that Gson cannot parse all end as a
                // null model, because the exception is caught and turned into null.
                val modelArgument = action.screen.arguments?.getString("argCardDataEditAddress")?.let { json ->
                    try {
                        Gson().getAdapter(TypeToken.get(UserAddressModel::class.java)).fromJson(json)
                    } catch (e: Exception) {
                        null
                    }
                }
                // The result is stored even when it is null, which clears any model left from an
                // earlier argument.
                setState(
                    state.copy(modelArgument = modelArgument)
                )
                // Each flow loads its user (and the address to edit) through sendCardRequest; adding
                // an address (my account) has no stored user and fills the form with the CEP's address.
                navigation.setOptionalCallbacks(
                    onMyAccountCreation = AccountNavigationAction(this),
                    onMyAccountUpdatePassword = AccountNavigationAction(this),
                    onCardRequestAdapted = AdaptedCardRequestAction(this),
                    onAddAddress = { state.modelArgument?.let { dispatchFieldActions(it) } },
                    default = RegisterCardAction(this),
                )
            }

            is AddressAction.ValidatePhoneNumber -> {
                // Input of any other length reaches the validator unchanged. For example,
                // "11987654321" splits into "11", "9", "8765" and "4321" and becomes "(11) 9
                // 8765-4321". The local val named state only shadows the view model's state inside
                // this block.
                var validatedNumber = action.phoneNumber
                // An 11-digit number is validated in the "(DD) D DDDD-DDDD" form
                if (action.phoneNumber.length == 11) {
                    val state = action.phoneNumber.substring(startIndex = 0, endIndex = 2)
                    val ddd = action.phoneNumber.substring(2, 3)
                    val firstPart = action.phoneNumber.substring(3, 7)
                    val secondPart = action.phoneNumber.substring(7)
                    validatedNumber = "($state) $ddd $firstPart-$secondPart"
                }
                // Only the validator sees the formatted text, while both callbacks get the raw
                // digits, so the stored phone number stays unformatted.
                phoneCheckUseCase.execute(
                    PhoneNumberValidator.Params(validatedNumber),
                    onError = PhoneFailureUpdater(this, action.phoneNumber),
                    onSuccess = SetPhoneNumberAction(this, action.phoneNumber)
                )
            }

            // The header (progress, subtitle, close) depends on the flow; the card register's
            // close goes to the screen's callbacks with the title as screen name.
            is AddressAction.GetTopBarData -> navigation.setOptionalCallbacks(
                onMyAccountCreation = ShowCityPickerAction(this),
                onMyAccountUpdatePassword = ShowPasswordUpdateAction(this),
                onAddAddress = ShowAddAddressTitleAction(this),
                default = OpenAddressFormAction(this, action.baseNavigation, action.title),
            )

            is AddressAction.ValidateAddressName -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.name),
                onError = { setState(state.copy(name = action.name, nameError = it)) },
                onSuccess = { setState(state.copy(name = action.name, nameError = null)) }
            )

            is AddressAction.ValidateStreet -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.street),
                onError = StreetFailureUpdater(this, action.street),
                onSuccess = StreetSuccessUpdater(this, action.street)
            )

            is AddressAction.ValidateCity -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.city),
                onError = CityFailureUpdater(this, action.city),
                onSuccess = CitySuccessUpdater(this, action.city)
            )

            is AddressAction.ValidateCep -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.cep),
                onError = AddressFailureTextUpdater(this, action.cep),
                onSuccess = AddressUnitTextUpdater(this, action.cep)
            )

            is AddressAction.ValidateNeighborhood -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.neighborhood),
                onError = NeighborhoodFailureUpdater(this, action.neighborhood),
                onSuccess = NeighborhoodSuccessUpdater(this, action.neighborhood)
            )

            is AddressAction.ValidateState -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.state),
                onError = SetErrorMessageAction(this, action.state),
                onSuccess = SetNameAction(this, action.state)
            )

            is AddressAction.ValidateNumber -> actionHandler.execute(
                params = AddressValidationUseCase.Params(action.number),
                onError = { setState(state.copy(number = action.number, numberError = it)) },
                onSuccess = { setState(state.copy(number = action.number, numberError = null)) }
            )

            // The screen's start: the flows' confirm listeners stand nowhere, and the address is
            // saved only by the form's own Continue (Cancel's path, with its field checks).
            AddressAction.Confirm -> Unit

            // Does not touch state, so the form values stay in place if the screen is shown again.
            AddressAction.Back -> navigation.navigateBack()

            // The address is taken from the current field values, so it reflects whatever the user
            // left in the form, including fields that failed validation.
            AddressAction.Cancel -> {
                val address = buildAddressForm()
                // The user is updated only when hasAddressName is false and a user model has
                // already been loaded by sendCardRequest; otherwise the address just moves on to
                // the navigation step.
                if (!state.hasAddressName) state.userModel?.let { data ->
                    // The edited address keeps the guid of the stored one
                    address.addressGuid = data.userData.address.addressGuid
                    // This changes the user object held in state in place, with no setState call,
                    // and the update is sent with no callbacks, so navigation below does not wait
                    // for it.
                    data.userData.address = address
                    cardUpdateUseCase.execute(UpdateUserUseCase2.Params(data))
                }
                // Every flow goes on to its own next step (adding an address: its confirmation).
                navigation.setOptionalCallbacks(
                    default = { navigation.setFlowState(address, state.phoneNumber, null, null) }
                )
            }

            is AddressAction.ChangeAddressName -> setState(
                state.copy(name = action.name)
            )

            is AddressAction.ChangeCep -> setState(
                state.copy(cep = action.cep, cepError = null)
            )

            is AddressAction.ChangeComplement -> setState(
                state.copy(complementChanged = action.complement)
            )
        }
    }

    /**
     * Maps form fields one to one, except that complement comes from complementChanged and
     * addressName from name. uf is copied only from the argument model and is an empty string
     * without one. addressGuid is not set here.
     */
    fun buildAddressForm(): UserAddressModel =
        UserAddressModel(
            cep = state.cep,
            address = state.street,
            state = state.state,
            city = state.city,
            neighborhood = state.neighborhood,
            number = state.number,
            complement = state.complementChanged,
            addressName = state.name,
            uf = state.modelArgument?.uf ?: ""
        )

    /**
     * Only the ACCOUNT flow asks the use case for the logged-in user. address, when given,
     * replaces the loaded user's address, and number overrides the stored number used as the
     * fallback for the number field.
     */
    fun sendCardRequest(
        flow: UserFlow,
        address: UserAddressModel? = null,
        number: String? = null
    ) {
        // A failure only records the error in state, leaving the form fields as they were.
        addressRequestUseCase.execute(
            params = GetRegisterFlowUseCase.Params(
                flow = flow,
                shouldGetLoggedUser = flow == UserFlow.ACCOUNT
            ),
            onError = {
                setState(
                    state.copy(error = it)
                )
            },
            onSuccess = {
                setState(
                    state.copy(
                        userModel = it
                    )
                )
                if (address == null) {
                    // With no address passed in, the form is filled from the address stored on the
                    // loaded user.
                    val currentAddress = it.userData.address
                    dispatchFieldActions(
                        address = currentAddress,
                        isCardRequestAdapted = flow == UserFlow.CARD_REQUEST_ADAPTED,
                        cardName = number ?: currentAddress.number
                    )
                    // userDataModel is written only after the fields have been dispatched, so the
                    // replayed actions run before it is set.
                    setState(
                        state.copy(
                            userDataModel = it.userData
                        )
                    )
                } else {
                    // The passed address replaces the one on the loaded user object before it is
                    // shown.
                    val userData = it.userData
                    userData.address = address
                    // Fields are replayed only on the first load. A later call with userDataModel
                    // already set stores the user model but leaves the form values the user may
                    // have edited.
                    if (state.userDataModel == null) {
                        // The phone number's value goes in as zipcode, which dispatchFieldActions
                        // sends to ValidatePhoneNumber, and a null value becomes an empty string
                        // and is skipped.
                        dispatchFieldActions(
                            address = userData.address,
                            isCardRequestAdapted = flow == UserFlow.CARD_REQUEST_ADAPTED,
                            zipcode = userData.phoneNumber.value ?: "",
                            cardName = number ?: it.userData.address.number
                        )
                        setState(
                            state.copy(
                                userDataModel = userData
                            )
                        )
                    }
                }
            }
        )
    }

    /**
     * Empty fields are skipped, so a partial address leaves the matching form fields as they are.
     */
    fun dispatchFieldActions(
        address: UserAddressModel,
        isCardRequestAdapted: Boolean = false,
        zipcode: String = "",
        cardName: String = ""
    ) {
        // ChangeCep only stores the value and clears cepError, without running validation.
        if (address.cep.isNotEmpty()) handleAction(AddressAction.ChangeCep(address.cep))
        if (zipcode.isNotEmpty()) handleAction(AddressAction.ValidatePhoneNumber(zipcode))
        if (address.address.isNotEmpty()) handleAction(AddressAction.ValidateStreet(address.address))
        if (address.state.isNotEmpty()) handleAction(AddressAction.ValidateState(address.state))
        if (address.city.isNotEmpty()) handleAction(AddressAction.ValidateCity(address.city))
        if (address.neighborhood.isNotEmpty()) handleAction(
            AddressAction.ValidateNeighborhood(address.neighborhood)
        )
        // An empty number is still validated in the adapted flow, so that flow gets the number's
        // error state. Otherwise, cardName is validated only when the form already holds a
        // non-blank number. For example, with address.number "" and cardName "12", this runs only
        // if state.number is not blank.
        if (address.number.isNotEmpty() || isCardRequestAdapted)
            handleAction(AddressAction.ValidateNumber(address.number))
        else if (cardName.isNotBlank() && state.number.isNotBlank())
            handleAction(AddressAction.ValidateNumber(cardName))
        // The adapted flow always starts with an empty complement.
        if (isCardRequestAdapted) handleAction(AddressAction.ChangeComplement(""))
        // The name is stored directly and is not validated.
        if (address.addressName.isNotEmpty()) handleAction(
            AddressAction.ChangeAddressName(address.addressName)
        )
    }
}
