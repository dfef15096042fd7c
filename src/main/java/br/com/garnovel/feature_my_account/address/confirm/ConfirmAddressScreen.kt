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
import navigation.AddressNavigation
import confirmaddress.ConfirmAddressItemModel
import confirmaddress.ConfirmAddressViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf

class ConfirmAddressScreen : BasePermissionScreen<ConfirmAddressViewModel>() {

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
     * onConfirm defaults to a no-op. The edit button always dispatches NavigateToEditAddress with
     * the given address, which may be null.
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
            // The weight gives the item list all height left over by the buttons, keeping them
            // pinned at the bottom. The scroll lets a long list move while the buttons stay
            // visible, and the centering applies only when the items fit.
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
            TextButton(
                text = stringResource(id = R.string.edit_address),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    onAction(ConfirmAddressAction.NavigateToEditAddress(address))
                },
                underline = true
            )
            Spacer(modifier = Modifier.height(16.dp))
            // The confirm button is always enabled, even when every value is still empty.
            ActionButton(
                text = stringResource(id = R.string.confirm_address),
                enabled = true,
                onClick = { onConfirm() },
            )
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

    /**
     * Connects the view model's current state and its action dispatcher to the stateless view.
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

    @Composable
    override fun renderHeader() {
        Header(
            title = stringResource(R.string.confirm_address),
            showCloseButton = false,
            onBack = {
                findNavController().q()
            },
        )
    }

    @Composable
    override fun createViewModel(): ConfirmAddressViewModel {
        val viewModel = koinViewModel<ConfirmAddressViewModel>()
        // The navigation is resolved with this screen as its parameter. The delegate is lazy, so
        // resolution happens on first access, when it is assigned to the view model just below.
        val navigation: AddressNavigation by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    @Composable
    fun ConfirmAddressView(
        state: ConfirmAddressViewState?,
        onAction: (ConfirmAddressAction) -> Unit,
    ) {
        // Every value falls back to an empty string, so all nine rows still render with their
        // titles while the state or its address is null.
        val items = listOf(
            ConfirmAddressItemModel(
                stringResource(R.string.address_name_string),
                state?.address?.addressName ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.phone_for_contact_label),
                state?.phoneNumber ?: ""
            ),
            ConfirmAddressItemModel(stringResource(R.string.cep_string), state?.address?.cep ?: ""),
            ConfirmAddressItemModel(
                stringResource(R.string.address_string),
                state?.address?.address ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.number_string_dots),
                state?.address?.number ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.neighborhood_string),
                state?.address?.neighborhood ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.city_string),
                state?.address?.city ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.state_string),
                state?.address?.state ?: ""
            ),
            ConfirmAddressItemModel(
                stringResource(R.string.complement_string),
                state?.address?.complement ?: ""
            )
        )
        // Screen state handling is skipped entirely while the state is null.
        state?.let {
            ScreenStateHandler.HandleState(this, it)
        }
        // Without an address in the state, one is built from the received model
        if (state?.address == null) {
            state?.model?.let {
                onAction(
                    ConfirmAddressAction.PostAddress(
                        UserAddressModel(
                            cep = it.cep,
                            address = it.street ?: "",
                            state = it.region ?: "",
                            city = it.city,
                            neighborhood = it.neighbord,
                            number = it.number,
                            complement = it.adjunct,
                            addressName = it.name ?: "",
                            initials = it.initials ?: ""
                        )
                    )
                )
            }
        }
        ConfirmAddressBody(items, {
            // An existing model is sent as a put model, otherwise the address goes with the contact phone
            if (state?.model == null) {
                // When there is neither a model nor an address, confirming dispatches nothing.
                if (state?.address != null) {
                    onAction(ConfirmAddressAction.UpdateModel(state.address, state.phoneNumber))
                }
            } else {
                onAction(
                    ConfirmAddressAction.EditMyAddress(
                        MyAddressPutModel(
                            idAddress = state.model.idAddress,
                            name = state.model.name,
                            street = state.model.street,
                            number = state.model.number,
                            city = state.model.city,
                            cep = state.model.cep,
                            neighbord = state.model.neighbord,
                            region = state.model.region,
                            initials = state.model.initials,
                            adjunct = state.model.adjunct,
                            phoneNumber = state.model.phoneNumber
                        )
                    )
                )
            }
        }, onAction = onAction, address = state?.model)
    }

    /**
     * Keep this order: the screen reference reaches the view model before the address arguments
     * are requested.
     */
    override fun onViewModelReady(viewModel: ConfirmAddressViewModel) {
        viewModel.handleAction(ConfirmAddressAction.GetReferencesScreen(this))
        viewModel.handleAction(ConfirmAddressAction.LoadAddressArguments)
    }
}
