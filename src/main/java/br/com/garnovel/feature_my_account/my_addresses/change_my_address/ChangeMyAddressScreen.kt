/*
 * Renders an address form that adds or edits an address, built on BasePermissionScreen and driven
 * by ChangeMyAddressViewModel. The screen gets the view model from Koin, gives it a Navigation
 * bound to this screen, and sends three setup events once the view model is ready. Each
 * composition reads viewModel.state and runs Layout, then TopBar and Body, then Content. Content
 * builds one AddressScreenInput per field, plus a button and a header, and passes them to
 * AddressForm. Every edit, click and submit goes back to the view model as a ChangeMyAddressEvent.
 */
package br.com.garnovel.feature_my_account.my_addresses.change_my_address

import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Column
import androidx.compose.ui.res.stringResource
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.address.model.AddressModel
import app.userbar.Header
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.address3.AddressField
import app.address3.AddressForm
import app.address3.AddressHeader
import app.address3.AddressScreenButton
import app.address3.AddressScreenInput
import app.address3.AddressScreenParameters
import change_address.actions.ChangeMyAddressViewState
import app.forms.ComponentStyle
import app.nav.callbacks.Navigation

/**
 * The base class is given this view model type and calls the overrides below, so any work the
 * screen does must go through those overrides.
 */
class ChangeMyAddressScreen : BasePermissionScreen<ChangeMyAddressViewModel>() {

    // This screen has no additional content.
    @Composable
    override fun renderBody() {
    }

    /**
     * The view model comes from the base class, and all visible content is built from it by
     * Layout.
     */
    @Composable
    override fun renderContent(viewModel: ChangeMyAddressViewModel) {
        Layout(viewModel)
    }

    @Composable
    override fun createViewModel(): ChangeMyAddressViewModel {
        // apply sets navigation on the view model before it is returned, so navigation is already
        // in place when onViewModelReady sends its events.
        return getViewModel<ChangeMyAddressViewModel>().apply {
            // parametersOf passes this screen to the Navigation definition. inject returns a Lazy,
            // and .value resolves it here.
            navigation = this@ChangeMyAddressScreen.inject<Navigation> {
                parametersOf(this@ChangeMyAddressScreen)
            }.value
        }
    }

    /**
     * Three events go out in a fixed order. SetupFields reads viewModel.state.address when the
     * third call runs, after GetReferencesScreen and ConfirmEvent have been sent.
     */
    override fun onViewModelReady(viewModel: ChangeMyAddressViewModel) {
        viewModel.dispatcherViewAction(
            ChangeMyAddressEvent.GetReferencesScreen(this)
        )
        viewModel.dispatcherViewAction(
            ChangeMyAddressEvent.ConfirmEvent
        )
        viewModel.dispatcherViewAction(
            ChangeMyAddressEvent.SetupFields(
                viewModel.state.address
            )
        )
    }

    @Composable
    private fun Layout(viewModel: ChangeMyAddressViewModel) {
        // State is read during composition, so Layout recomposes whenever the view model publishes
        // a new state.
        val state = viewModel.state
        Column {
            // The same isSeltaDorSolicitationFlow flag, passed through orFalse, also drives edit
            // mode in Content through Body.
            TopBar(
                onAction = viewModel::dispatcherViewAction,
                isEditFlow = state.isSeltaDorSolicitationFlow.orFalse()
            )

            Body(
                viewModelState = state,
                onAction = viewModel::dispatcherViewAction
            )
        }
    }

    @Composable
    private fun TopBar(
        onAction: (ChangeMyAddressEvent) -> Unit = {},
        isEditFlow: Boolean = false
    ) {
        // DismissEvent is sent straight from the composable body, so it goes out on every
        // composition of TopBar, not once.
        onAction(ChangeMyAddressEvent.DismissEvent)

        // The title is edit_address in the edit flow and add_address_title otherwise. If activity
        // is null, the back click does nothing.
        Header(
            title = if (isEditFlow) stringResource(R.string.edit_address) else stringResource(R.string.add_address_title),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    @Composable
    private fun Body(
        viewModelState: ChangeMyAddressViewState?,
        onAction: (ChangeMyAddressEvent) -> Unit
    ) {
        // HandleState is called only when there is a state. A null state skips it.
        viewModelState?.let { it ->
            ScreenStateHandler.HandleState(this, it)
        }

        // Content still renders when the state is null: it gets a default ChangeMyAddressViewState
        // with idAddress 0, and isEditFlow is false.
        Content(
            isEditFlow = viewModelState?.isSeltaDorSolicitationFlow.orFalse(),
            onAction = onAction,
            state = viewModelState ?: ChangeMyAddressViewState(
                idAddress = 0
            )
        )
    }

    /**
     * emptyText and useEmptyText live in the companion, so every instance of this screen in the
     * process shares them.
     */
    companion object {
        private var emptyText = ""
        private var useEmptyText = true
        @Suppress("ReturnCount")
        private fun ChangeMyAddressScreen.hasFieldValue(
            field: AddressField,
            state: ChangeMyAddressViewState
        ): Boolean {
            // Fields are matched by enum ordinal, so reordering AddressField changes which state
            // each one checks. Ordinals 1 and 2 are never enabled, and any ordinal above 5 throws.
            // For example, ordinal 4 with a non-empty neighborhoodViewState returns true.
            return when (field.ordinal) {
                0 -> state.cepViewState.isNotEmpty()
                1, 2 -> false
                3 -> state.cityViewState.isNotEmpty()
                4 -> state.neighborhoodViewState.isNotEmpty()
                5 -> state.phoneNumberViewState.isNotEmpty()
                else -> throw NoWhenBranchMatchedException()
            }
        }

        @Composable
        private fun getFieldState(phoneNumberViewState: String?): ComponentStyle {
            return if (phoneNumberViewState.isNullOrBlank()) {
                ComponentStyle.ErrorStyle
            } else {
                ComponentStyle.FocusedStyle
            }
        }
    }

    @Suppress("LongMethod")
    @Composable
    private fun Content(
        isEditFlow: Boolean = false,
        onAction: (ChangeMyAddressEvent) -> Unit,
        state : ChangeMyAddressViewState
    ) {
        // This dispatch also runs during composition, so UpdatePhoneNumber is sent again on each
        // recomposition while phoneNumberChanged stays non-blank.
        if(state.phoneNumberChanged.isNotBlank()){
            onAction(ChangeMyAddressEvent.UpdatePhoneNumber(
                phoneNumber = state.phoneNumberChanged
            ))
        }
        // Outside the edit flow this is true. It decides whether the name field, the phone field
        // and the header are shown, and whether the button is a next button.
        val showHeaderConditional = !isEditFlow

        // While useEmptyText is set, the phone field shows emptyText when the number is blank, and
        // then its style comes from emptyText instead of state.inputTextState.
        val phoneNumberInput = AddressScreenInput(
            value = if (state.phoneNumberViewState.isBlank() && useEmptyText)  emptyText else state.phoneNumberViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidatePhoneNumber(value)
                )
            },
            state = if (state.phoneNumberViewState.isBlank() && useEmptyText) getFieldState(emptyText) else state.inputTextState,
            hint = stringResource(id = R.string.phone_for_contact),
            isEditable = true,
            onClickAction = {
                onAction(
                    ChangeMyAddressEvent.UpdateInitStatus(
                        isInitStatus = false
                    )
                )
                onAction(
                    ChangeMyAddressEvent.ValidatePhoneNumber(
                        number = ""
                    )
                )
            },
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        // Each input below takes its style from getFieldState on its own current value, so an
        // empty field shows ErrorStyle. All of them share the same isEnableCheck closure over this
        // state.
        val nameInput = AddressScreenInput(
            value = state.nameViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateName(value)
                )
            },
            state = getFieldState(state.nameViewState),
            hint = stringResource(id = R.string.address_nick_name),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        // The CEP field can't be typed in. A click records the "edit_address" event and asks to
        // navigate with the current idAddress. onChange sends UpdateInitStatus(true) before
        // ValidateCep, the reverse of the phone click, which sends false.
        val cepInput = AddressScreenInput(
            onClickAction = {
                trackButtonClick("change_address", "edit_address")
                onAction(
                    ChangeMyAddressEvent.NavigationToInformCep(state.idAddress)
                )
            },
            value = state.cepViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.UpdateInitStatus(
                        isInitStatus = true
                    )
                )
                onAction(
                    ChangeMyAddressEvent.ValidateCep(
                        cep = value
                    )
                )
            },
            state = getFieldState(state.cepViewState),
            hint = stringResource(id = R.string.cep_hint),
            isEditable = false,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        // The complement bound here is not part of the continue button's enable check, so it may
        // stay blank.
        val adjunctInput = AddressScreenInput(
            value = state.adjunctViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateAdjunct(value)
                )
            },
            state = getFieldState(state.adjunctViewState),
            hint = stringResource(id = R.string.adjuncts_hint),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        val numberInput = AddressScreenInput(
            value = state.numberViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateNumber(value)
                )
            },
            state = getFieldState(state.numberViewState),
            hint = stringResource(id = R.string.number_hint),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        val cityInput = AddressScreenInput(
            value = state.cityViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateCity(value)
                )
            },
            state = getFieldState(state.cityViewState),
            hint = stringResource(id = R.string.city_address),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }

        )
        val streetInput = AddressScreenInput(
            value = state.streetViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateStreet(value)
                )
            },
            state = getFieldState(state.streetViewState),
            hint = stringResource(id = R.string.address),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        // This input is bound to regionViewState. Its value is also sent as AddressModel.state,
        // while uf comes separately from initialsViewState.
        val stateInput = AddressScreenInput(
            value = state.regionViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateRegion(value)
                )
            },
            state = getFieldState(state.regionViewState),
            hint = stringResource(id = R.string.state_hint),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        val neighborhoodInput = AddressScreenInput(
            value = state.neighborhoodViewState,
            onChange = { value ->
                onAction(
                    ChangeMyAddressEvent.ValidateNeighborhood(value)
                )
            },
            state = getFieldState(state.neighborhoodViewState),
            hint = stringResource(id = R.string.neighborhood_hint),
            isEditable = true,
            isEnableCheck = { field -> this.hasFieldValue(field, state) }
        )
        // The AddressModel is built from the current view state. guidCep is null, and canOrderCard
        // falls back to false, when state.address is null. idAddress is 0 when the default state
        // from Body is in use.
        val continueButton = AddressScreenButton(
            onClick = {
                trackButtonClick("change_address", "continue")
                onAction(
                    ChangeMyAddressEvent.NavigationFlowUpdateUserData(AddressModel(
                        state = state.regionViewState,
                        city = state.cityViewState,
                        neighborhood = state.neighborhoodViewState,
                        street = state.streetViewState,
                        guidCep = state.address?.guidCep,
                        canOrderCard = state.address?.canOrderCard ?: false,
                        uf = state.initialsViewState,
                        number = state.numberViewState,
                        complement = state.adjunctViewState,
                        cep = state.cepViewState,
                        name = state.nameViewState,
                        phoneNumber = state.phoneNumberViewState,
                        idAddress = state.idAddress
                    ))
                )

            }, isEnable =
            !state.cepViewState.isBlank() &&
                    !state.streetViewState.isBlank() &&
                    !state.cityViewState.isBlank() &&
                    !state.neighborhoodViewState.isBlank() &&
                    !state.regionViewState.isBlank() &&
                    !state.numberViewState.isBlank() &&
                    (!state.phoneNumberViewState.isBlank() || state.isSeltaDorSolicitationFlow) &&
                    (!state.nameViewState.isBlank() || state.isSeltaDorSolicitationFlow)
            , text = if(isEditFlow) stringResource(R.string.save) else stringResource(id = R.string.continue_button),
            isNextButton = showHeaderConditional
        )

        // The header is always built, and isHeaderVisible below decides whether it is shown.
        val headerScreen = AddressHeader(
            title = stringResource(id = R.string.is_this_your_address),
            subTitle = stringResource(id = R.string.change_my_address_sub_titlie)
        )

        // All nine inputs go to the form together with the button and header. In the edit flow,
        // the name field, the phone field and the header are hidden, but their descriptors are
        // still built.
        AddressForm(
            parameters = AddressScreenParameters(
                name = nameInput,
                adjunct = adjunctInput,
                street = streetInput,
                cep = cepInput,
                phoneNumber = phoneNumberInput,
                neighborhood = neighborhoodInput,
                number = numberInput,
                city = cityInput,
                region = stateInput,
                buttonContinue = continueButton,
                headerScreen = headerScreen,
                isNameVisible = showHeaderConditional,
                isPhoneNumberVisible = showHeaderConditional,
                isHeaderVisible = showHeaderConditional,
            )
        )
    }

}
