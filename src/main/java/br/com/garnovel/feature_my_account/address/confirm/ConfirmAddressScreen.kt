/*
 * Shows an address as a list of label and value rows for the user to confirm, then either posts it
 * as a new address or sends it as an edit of an existing one. The screen builds its view model
 * through Koin and attaches navigation callbacks to it. Once the view model is ready, the screen
 * asks it to take the screen reference and load the address arguments. Rendering passes the view
 * model state into ConfirmAddressView, and every user intent flows back as a ConfirmAddressAction
 * to handleAction.
 */
package br.com.garnovel.feature_my_account.address.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import com.artech.eaplic.garnovel.R
import app.address.model.AddressModel
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui.button2.TextButton
import app.ui3.ActionButton
import app.userbar.Header
import app.userdata.UserAddressModel
import app.layout.GarnovelColumn
import address.model.MyAddressPutModel
import app.nav.callbacks.ScreenCallbacks
import androidx.compose.ui.text.style.TextDecoration
import confirmaddress.ConfirmAddressItemModel
import confirmaddress.ConfirmAddressViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class ConfirmAddressScreen : BasePermissionScreen<ConfirmAddressViewModel>() {

    /**
     * Renders one row, with the title in extra bold and the value in regular weight. Both are size
     * 14 in gray2 and sit 4dp apart.
     */
    @Composable
    fun ConfirmAddressItem(item: ConfirmAddressItemModel) {
        Row {
            Text(
                text = item.title,
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
            Spacer(modifier = Modifier.width(4.dp))
            Text(
                text = item.value,
                style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                    .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
            )
        }
    }

    /**
     * Lays out the rows above an edit link and a confirm button. The address argument is used only
     * for the edit action, and onConfirm does nothing unless a handler is passed.
     */
    @Composable
    fun ConfirmAddressBody(
        items: List<ConfirmAddressItemModel>,
        onConfirm: () -> Unit = {},
        address: AddressModel? = null,
        onAction: (ConfirmAddressAction) -> Unit
    ) {
        GarnovelColumn(
            modifier = Modifier
                .background(AppColorsLocal.LocalAppColors.current.neutral.white)
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // weight(1f) gives the rows all the height left after the buttons and spacers, so the
            // buttons stay at the bottom. verticalScroll lets a long list scroll inside that
            // space, and Center keeps a short list in the middle.
            GarnovelColumn(
                modifier = Modifier
                    .weight(1f)
                    .padding(horizontal = 8.dp)
                    .fillMaxWidth()
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                items.forEach { item ->
                    ConfirmAddressItem(item)
                }
            }
            Spacer(modifier = Modifier.height(16.dp))
            // Sends the put model as the address to edit. This is null when the screen was opened
            // without one, for a new address.
            TextButton(
                text = stringResource(id = R.string.edit_address),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onAction(ConfirmAddressAction.NavigateToEditAddress(address))
                },
                textStyle = AppTypographyLocal.LocalAppTypography.current.bold.size16
                    .copy(textDecoration = TextDecoration.Underline)
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Confirm is always enabled, so what happens on click depends entirely on the
            // onConfirm logic built in ConfirmAddressView.
            ActionButton(
                text = stringResource(id = R.string.confirm_address),
                enabled = true,
                onClick = { onConfirm() },
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Connects the view to the view model by passing its current state and its handleAction as the
     * action callback.
     */
    @Composable
    fun ConfirmAddressRoute(viewModel: ConfirmAddressViewModel) {
        ConfirmAddressView(
            viewModel.state,
            viewModel::handleAction
        )
    }

    @Composable
    override fun renderContent(viewModel: ConfirmAddressViewModel) {
        ConfirmAddressRoute(viewModel)
    }

    /**
     * Draws the header with no close button. Back pops one destination from the fragment's
     * navigation controller.
     */
    @Composable
    override fun renderBody() {
        Header(
            title = stringResource(R.string.confirm_address),
            showClose = false,
            onBackClick = {
                findNavController().navigateUp()
            },
        )
    }

    /**
     * koinViewModel returns the view model scoped to this screen. The navigation callbacks are
     * resolved with this screen as their Koin parameter.
     */
    @Composable
    override fun createViewModel(): ConfirmAddressViewModel {
        val viewModel = koinViewModel<ConfirmAddressViewModel>()
        // The delegate from inject is lazy, so the callbacks are resolved when they are read on
        // the next line.
        val navigation: ScreenCallbacks by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    fun ConfirmAddressView(
        state: ConfirmAddressViewState?,
        onAction: (ConfirmAddressAction) -> Unit,
    ) {
        // Builds nine rows in a fixed order. Every field falls back to an empty string, so all
        // labels still show while the state or its model is null. The phone value comes from the
        // state itself, not from the address model.
        val items = listOf(
            ConfirmAddressItemModel(
                stringResource(R.string.address_name_string),
                state?.model?.addressName ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.phone_for_contact_label),
                state?.phoneNumber ?: ""
            ),
            ConfirmAddressItemModel(stringResource(R.string.cep_string), state?.model?.cep ?: ""),
            ConfirmAddressItemModel(
                stringResource(R.string.address_string),
                state?.model?.address ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.number_string_dots),
                state?.model?.number ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.neighborhood_string),
                state?.model?.neighborhood ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.city_string),
                state?.model?.city ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.state_string),
                state?.model?.state ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.complement_string),
                state?.model?.complement ?: ""
            )
        )
        // Passes a non-null state to the shared state handler on every composition.
        state?.let {
            ScreenStateHandler.HandleState(this, it)
        }
        // Without an address in the state, one is built from the received put model
        if (state?.model == null) {
            // Maps each nullable put-model field to a non-null value, using "" when it is missing.
            // Street becomes address, guidCep becomes addressGuid, and name becomes addressName.
            // Because this runs during composition, it is dispatched again on each recomposition
            // while the state model stays null.
            state?.addressPutArgsModel?.let {
                onAction(
                    ConfirmAddressAction.UpdateModel(
                        UserAddressModel(
                            address = it.street ?: "",
                            state = it.state ?: "",
                            city = it.city ?: "",
                            neighborhood = it.neighborhood ?: "",
                            addressGuid = it.guidCep ?: "",
                            uf = it.uf ?: "",
                            cep = it.cep ?: "",
                            number = it.number ?: "",
                            complement = it.complement ?: "",
                            addressName = it.name ?: ""
                        )
                    )
                )
            }
        }
        ConfirmAddressBody(items, {
            // An existing model is sent as a put model, otherwise the address goes with the contact phone
            if (state?.addressPutArgsModel == null) {
                // When there is neither a put model nor an address, confirming dispatches nothing.
                if (state?.model != null) {
                    onAction(ConfirmAddressAction.PostAddress(state.model, state.phoneNumber))
                }
            } else {
                // In the edit branch, street, city, neighborhood and region fall back to the
                // put-model values when the address or the field is null. Name, number, cep and
                // complement have no fallback. The id and initials always come from the put model.
                // For example, with no model and a put-model street of "Rua A", street is "Rua A"
                // while number is null.
                val address = state.model
                onAction(
                    ConfirmAddressAction.EditMyAddress(
                        MyAddressPutModel(
                            idAddress = state.addressPutArgsModel.idAddress,
                            name = address?.addressName,
                            street = address?.address ?: state.addressPutArgsModel.street,
                            number = address?.number,
                            city = address?.city ?: state.addressPutArgsModel.city,
                            cep = address?.cep,
                            neighbord = address?.neighborhood ?: state.addressPutArgsModel.neighborhood,
                            region = address?.state ?: state.addressPutArgsModel.state,
                            initials = state.addressPutArgsModel.uf,
                            adjunct = address?.complement,
                            phoneNumber = state.phoneNumber
                        )
                    )
                )
            }
        }, onAction = onAction, address = state?.addressPutArgsModel)
    }

    /**
     * Dispatches two actions in sequence: first GetReferencesScreen hands this screen to the view
     * model, then LoadAddressArguments is sent.
     */
    override fun onViewModelReady(viewModel: ConfirmAddressViewModel) {
        viewModel.handleAction(ConfirmAddressAction.GetReferencesScreen(this))
        viewModel.handleAction(ConfirmAddressAction.LoadAddressArguments)
    }
}
