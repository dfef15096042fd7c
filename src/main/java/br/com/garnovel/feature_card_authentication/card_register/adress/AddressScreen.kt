/*
 * Renders the address confirmation step of the card request as a Compose form and sends field
 * edits back to CardAddressViewModel as AddressAction values. The view model comes from Koin, gets
 * a CepRegisterFlowView bound to this screen, and once ready receives three actions in a fixed
 * order. Each render reads the view model's state, draws a header with progress, builds one
 * AddressScreenInput per field with a style derived from its text and error, and hands them all to
 * AddressForm. The continue button is enabled only when the required fields are filled and free of
 * errors.
 */
package br.com.garnovel.feature_card_authentication.card_register.adress

import base.ScreenStateHandler
import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import app.cardregister.view.CepRegisterFlowView
import com.artech.eaplic.garnovel.R
import extensions.isTrue
import kotlin.NoWhenBranchMatchedException
import app.ui3.ActionButton
import app.userbar.Header
import app.permission.BasePermissionScreen
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.address3.AddressField
import app.address3.AddressForm
import app.address3.AddressHeader
import app.address3.AddressScreenButton
import app.address3.AddressScreenInput
import app.address3.AddressScreenParameters
import app.forms.ComponentStyle
import address.viewstate.AddressViewState

class AddressScreen : BasePermissionScreen<CardAddressViewModel>() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs on every attach, so the screen view is recorded again whenever the screen is
        // reattached.
        trackScreenView("confirm_address")
    }

    @Composable
    override fun createViewModel(): CardAddressViewModel {
        val viewModel = koinViewModel<CardAddressViewModel>()
        // The flow view is resolved with this screen as its injection parameter and attached to
        // the view model before the view model is returned.
        val navigation = inject<CepRegisterFlowView> { parametersOf(this@AddressScreen) }.value
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    override fun renderContent(viewModel: CardAddressViewModel) {
        ScreenContent(viewModel)
    }

    override fun onViewModelReady(viewModel: CardAddressViewModel) {
        // These three actions are dispatched in this order: top bar data first, then the screen
        // argument, then Confirm.
        viewModel.handleAction(AddressAction.GetTopBarData(baseNavigation = statusViewModel, title = getString(R.string.requesting_garnovel_card)))
        viewModel.handleAction(AddressAction.GetArgument(screen = this@AddressScreen))
        viewModel.handleAction(AddressAction.Confirm)
    }

    @Composable
    fun ScreenContent(viewModel: CardAddressViewModel) {
        val state = viewModel.state
        Column {
            TopBar(
                state.title,
                state.progressTitle,
                state.progressPercentage,
                state.onCloseClicked,
                state.showCloseButton
            )
            ScreenLayout(state, viewModel::handleAction)
        }
    }

    @Composable
    private fun TopBar(
        title: Int,
        subtitle: Int,
        icon: Int,
        onClose: () -> Unit,
        showCloseButton: Boolean,
    ) {
        val titleText = stringResource(title)
        // A subtitle resource of 0 means there is no subtitle
        val subtitleText = if (subtitle == 0) "" else stringResource(subtitle)
        // Keyed on the screen so the same lambda instance is reused across recompositions; it
        // forwards to the activity's back dispatcher.
        val onBack = remember(this) { { requireActivity().onBackPressedDispatcher.onBackPressed() } }
        val onCloseClick = remember(this, onClose) { { onClose() } }
        Header(
            title = titleText,
            progress = icon,
            subtitle = subtitleText,
            showProgress = true,
            showClose = showCloseButton,
            onBackClick = onBack,
            onCloseClick = onCloseClick,
        )
    }

    @Composable
    fun ScreenLayout(
        state : AddressViewState?,
        action : (AddressAction) -> Unit,
    ){
        // The state handler runs only for a non-null state; the form below is still drawn from a
        // default AddressViewState when the state is null.
        state?.let { ScreenStateHandler.HandleState(this, it) }
        FormContent(state = state ?: AddressViewState(),onAction = action)
    }


    @Composable
    private fun FormContent(
        state : AddressViewState,
        onAction : (AddressAction) -> Unit,
    ) {
        // The click action runs phone validation with an empty string. The field's style follows
        // buildFieldError, so a blank number shows the error style even before any validation
        // error exists.
        val phoneInput : AddressScreenInput = AddressScreenInput(
            value = state.phoneNumber,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidatePhoneNumber(it)) }},
            state = state.phoneNumber.buildFieldError(state.phoneNumberError),
            hint = stringResource(R.string.phone_for_contact),
            isEditable = true,
            isEnableCheck = { isFieldFilled(it, state) },
            onClickAction = remember(onAction){{ onAction(AddressAction.ValidatePhoneNumber("")) }},
        )

        val nameInput = AddressScreenInput(
            value = state.name,
            onChange = remember(onAction){{ onAction(AddressAction.ChangeAddressName(it)) }},
            state = state.name.buildFieldError(state.nameError),
            hint = stringResource(R.string.address_name),
            isEditable = true,
            isEnableCheck = { isFieldFilled(it, state) },
        )

        // Remembered per screen and onAction so the CEP field's click handler keeps its identity;
        // it records the edit click before dispatching Back.
        val backAddress =   remember(this, onAction){{
            trackButtonClick("confirm_address", "edit_address")
            onAction(AddressAction.Back)
        }}
        // The CEP field is never editable here; tapping it runs backAddress instead.
        val cepInput = AddressScreenInput(
            value = state.cep,
            onChange = remember(onAction){{ onAction(AddressAction.ValidateCep(it)) }},
            state = state.cep.buildFieldError(state.cepError),
            hint = stringResource(R.string.cep_address_hint_short),
            isEditable = false ,
            isEnableCheck = { isFieldFilled(it, state) },
            onClickAction = backAddress,
        )

        // The complement has no error field of its own: a non-blank value gets FocusedStyle and a
        // blank one gets ErrorStyle.
        val adjunctInput = AddressScreenInput(
            value =  state.complementChanged,
            onChange = remember(onAction){{ onAction(AddressAction.ChangeComplement(it)) }},
            state = state.complementChanged.takeIf { it.isNotBlank() }?.let { ComponentStyle.FocusedStyle } ?: ComponentStyle.ErrorStyle,
            hint = stringResource(R.string.complement_address_hint),
            isEditable = true,
            isEnableCheck = { isFieldFilled(it, state) },
        )

        val numberInput = AddressScreenInput(
            value = state.number,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidateNumber(it)) }},
            state = state.number.buildFieldError(state.numberError),
            hint = stringResource(R.string.number_address_hint),
            isEditable = true,
            isEnableCheck = { isFieldFilled(it, state) },
        )

        // City, street, state and neighborhood are editable only when isEditableFlow is set.
        // isFromBackEnd is true when the user model already holds a non-empty value for that part
        // of the address.
        val cityInput = AddressScreenInput(
            value = state.city,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidateCity(it)) }},
            state = state.city.buildFieldError(state.cityError),
            hint = stringResource(R.string.city_address),
            isEditable = state.isEditableFlow,
            isEnableCheck = { isFieldFilled(it, state) },
            isFromBackEnd = state.userModel?.userData?.address?.city?.isNotEmpty().isTrue(),
        )

        val streetInput = AddressScreenInput(
            value = state.street,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidateStreet(it)) }},
            state = state.street.buildFieldError(state.streetError),
            hint = stringResource(R.string.address),
            isEditable = state.isEditableFlow,
            isEnableCheck = { isFieldFilled(it, state) },
            isFromBackEnd = state.userModel?.userData?.address?.address?.isNotEmpty().isTrue(),
        )

        val stateInput = AddressScreenInput(
            value = state.state,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidateState(it)) }},
            state = state.state.buildFieldError(state.stateError),
            hint = stringResource(R.string.state_hint),
            isEditable = state.isEditableFlow,
            isEnableCheck = { isFieldFilled(it, state) },
            isFromBackEnd = state.userModel?.userData?.address?.state?.isNotEmpty().isTrue(),
        )

        val neighborhoodInput = AddressScreenInput(
            value = state.neighborhood,
            onChange =  remember(onAction){{ onAction(AddressAction.ValidateNeighborhood(it)) }},
            state = state.neighborhood.buildFieldError(state.neighborhoodError),
            hint = stringResource(R.string.neighbor_address_hint),
            isEditable = state.isEditableFlow,
            isEnableCheck = { isFieldFilled(it, state) },
            isFromBackEnd = state.userModel?.userData?.address?.neighborhood?.isNotEmpty().isTrue(),
        )

        val continueText = stringResource(R.string.continue_button)
        // The phone number is only required when it is being added
        val isPhoneOptional = !state.addPhoneNumber
        // Phone and name are optional by flag. With addPhoneNumber false, an empty phone still
        // passes. With hasAddressName false, an empty name passes. For example, state "SP", CEP,
        // street, city, neighborhood and number all filled with no errors, no name and no phone
        // requested gives true. A blank number gives false, although numberError is not checked.
        val isButtonEnable = !state.state.isBlank() && state.stateError == null &&
                (isPhoneOptional || !state.phoneNumber.isBlank()) &&
                !state.cep.isBlank() && state.cepError == null &&
                !state.street.isBlank() && state.streetError == null &&
                !state.city.isBlank() && state.cityError == null &&
                !state.neighborhood.isBlank() && state.neighborhoodError == null &&
                !state.number.isBlank() &&
                (!state.name.isBlank() || !state.hasAddressName) &&
                (isPhoneOptional || (!state.phoneNumber.isBlank() && state.phoneNumberError == null))

        // The click is tracked as "continue" before the action is dispatched.
        val confirmButton = AddressScreenButton(
            onClick = remember(this, onAction){{
                trackButtonClick("confirm_address", "continue")
                onAction(AddressAction.Cancel)
            }},
            isEnable = isButtonEnable,
            text = continueText,
            isNextButton = true
        )
        // The subtitle switches between two string resources depending on isAlternativeSubtitle.
        val headerScreen = AddressHeader(
            title = stringResource(R.string.is_this_your_address),
            subTitle = if(state.isAlternativeSubtitle) stringResource(R.string.address_subtitle_my_account_password) else  stringResource(R.string.address_text)

        )

        AddressForm(
            parameters =
            AddressScreenParameters(
                phoneNumber = phoneInput,
                name = nameInput,
                cep = cepInput,
                adjunct = adjunctInput,
                number = numberInput,
                neighborhood = neighborhoodInput,
                city = cityInput,
                region = stateInput,
                street = streetInput,
                buttonContinue = confirmButton,
                headerScreen = headerScreen,
                isNameVisible = state.hasAddressName,
                isPhoneNumberVisible = state.addPhoneNumber,
                isHeaderVisible = true
            )
        )

    }

    // Ordinals follow the declaration order of AddressField
    private fun isFieldFilled(field: AddressField, state: AddressViewState): Boolean {
        // Ordinals 0 to 4 check cep, address, state, city and neighborhood of userDataModel's
        // address, and 5 checks the phone number value. A null model or field counts as not filled
        // through isTrue. Any ordinal above 5 throws NoWhenBranchMatchedException, so each
        // AddressField entry this is called with must sit within the first six.
        return when (field.ordinal) {
            0 -> state.userDataModel?.address?.cep?.isNotEmpty().isTrue()
            1 -> state.userDataModel?.address?.address?.isNotEmpty().isTrue()
            2 -> state.userDataModel?.address?.state?.isNotEmpty().isTrue()
            3 -> state.userDataModel?.address?.city?.isNotEmpty().isTrue()
            4 -> state.userDataModel?.address?.neighborhood?.isNotEmpty().isTrue()
            5 -> state.userDataModel?.phoneNumber?.value?.isNotEmpty().isTrue()
            else -> throw NoWhenBranchMatchedException()
        }
    }

    @Composable
    private fun String.buildFieldError(error: Throwable?): ComponentStyle {
        // Blank text wins over the error, so an empty field returns ErrorStyle without touching
        // its message. With text and no error it returns FocusedStyle. With text and an error it
        // sets the error's message, or an empty string, on ErrorStyle before returning it.
        return when {
            isBlank() -> ComponentStyle.ErrorStyle
            error == null -> ComponentStyle.FocusedStyle
            else -> ComponentStyle.ErrorStyle.apply { errorMessage = error.message ?: "" }
        }
    }

    @Composable
    override fun renderBody() {
    }

}
