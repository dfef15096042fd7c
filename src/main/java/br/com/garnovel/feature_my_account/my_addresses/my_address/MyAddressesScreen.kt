/*
 * Compose screen that lists the user's saved addresses, built on BasePermissionScreen with a
 * MyAddressViewModel. createViewModel gets the view model from Koin and attaches navigation
 * callbacks bound to this screen. onViewModelReady then sends two start-up actions. Rendering runs
 * renderContent → renderScreen → renderAddressesContent → renderAddressList, which draws
 * skeletons, an empty state or one card per address. Every user interaction leaves the UI only as
 * an AddressAction passed to the view model's handleAction.
 */
package br.com.garnovel.feature_my_account.my_addresses.my_address

import address.model.MyAddressInfoModel
import app.addresses.AddressCard
import app.nav.callbacks.ScreenCallbacks
import app.userbar.Header
import base.ScreenStateHandler
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import app.permission.BasePermissionScreen
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import app.myaddresses.ui.MyAddressesViewState
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import org.koin.core.parameter.parametersOf
import app.shimmer.SkeletonItem
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Tela de listagem "Meus Endereços".
 */
class MyAddressesScreen : BasePermissionScreen<MyAddressViewModel>() {

    @Composable
    override fun renderBody() {
        // The back lambda is remembered with this screen as the key, so the Header gets the same
        // instance on every recomposition; tapping it pops the navigation back stack.
        Header(
            title = stringResource(R.string.my_addresses_toolbar_title),
            showClose = false,
            onBackClick = remember(this) { { findNavController().popBackStack() } }
        )
    }

    @Composable
    override fun renderContent(viewModel: MyAddressViewModel) {
        renderViewModelContent(viewModel)
    }

    @Composable
    override fun createViewModel(): MyAddressViewModel {
        // Koin's inject is a lazy delegate, so the ScreenCallbacks are resolved when navigation is
        // read on the next line, with this screen passed in as the parameter.
        val viewModel = getViewModel<MyAddressViewModel>()
        val navigation: ScreenCallbacks by inject { parametersOf(this) }
        // The view model's navigation is assigned here, before createViewModel returns, so it
        // holds callbacks bound to this screen instance.
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: MyAddressViewModel) {
        // Two actions are sent in sequence: first this screen is handed over with
        // GetReferencesScreen, then LoadAddresses is requested.
        viewModel.handleAction(AddressAction.GetReferencesScreen(this))
        viewModel.handleAction(AddressAction.LoadAddresses)
    }

    @Composable
    fun renderViewModelContent(viewModel: MyAddressViewModel) {
        // The view model's state and its handleAction reference are the only links between the
        // composables below and the view model; each child receives them as plain parameters.
        renderScreen(
            state = viewModel.state,
            onAction = viewModel::handleAction
        )
    }

    @Composable
    internal fun renderEmptyState() {
        Column(
            modifier = Modifier
                .padding(horizontal = 56.dp)
                .padding(top = 56.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            Image(
                painter = painterResource(id = R.drawable.icon_solid_location),
                contentDescription = stringResource(R.string.my_addresses_image_description),
                modifier = Modifier.size(70.dp)
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.my_addresses_empty_title),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.bold.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1,
                ),
            )

            Spacer(modifier = Modifier.height(4.dp))

            Text(
                text = stringResource(R.string.my_addresses_empty_description),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                ),
            )
        }
    }

    @Composable
    internal fun renderAddressList(
        addressList: List<MyAddressInfoModel>,
        onSelectIndexCallback: (index: Int?) -> Unit,
        isEditionLoading: Boolean,
        onAction: (AddressAction) -> Unit
    ) {
        // The branches are checked in order, so while isEditionLoading is true only skeletons
        // show, even if addressList already has items. The empty state appears only when loading
        // is false and the list is empty.
        when {
            isEditionLoading -> {

                Spacer(modifier = Modifier.height(40.dp))

                // A fixed two skeleton rows are drawn whatever the eventual number of addresses.
                repeat(2) {
                    SkeletonItem(
                        modifier = Modifier
                            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                    )
                }
            }

            addressList.isEmpty() -> {
                renderEmptyState()
            }

            else -> {
                // Lista de endereços
                Text(
                    text = stringResource(R.string.my_addresses_title),
                    modifier = Modifier.padding(start = 40.dp, top = 56.dp, end = 40.dp, bottom = 24.dp),
                    textAlign = TextAlign.Center,
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.large
                        .copy(color = AppColorsLocal.LocalAppColors.current.primary.main)
                )

                // Cards are stacked with 16 dp between them; scrolling comes from the parent
                // column in renderAddressesContent.
                Column(
                    modifier = Modifier.fillMaxWidth(),
                    verticalArrangement = Arrangement.spacedBy(16.dp),
                ) {
                    renderAddressItems(
                        addressList = addressList,
                        onSelectIndexCallback = onSelectIndexCallback,
                        onAction = onAction
                    )
                }
            }
        }
    }

    @Composable
    internal fun renderAddressItems(
        addressList: List<MyAddressInfoModel>,
        onSelectIndexCallback: (index: Int?) -> Unit,
        onAction: (AddressAction) -> Unit
    ) {
        // Each card gets its fallback title from the position in the list: an unnamed third
        // address gets my_addresses_name formatted with 3. Null cep, street, number, neighbord,
        // city and initials are shown as empty strings, while adjunct is passed on unchanged. The
        // card's click sends address.idAddress, not the list position, to onSelectIndexCallback.
        // The edit action and the delete action both carry the whole model.
        addressList.forEachIndexed { index, address ->
            AddressCard.render(
                title = address.name ?: stringResource(R.string.my_addresses_name, index + 1),
                cep = address.cep ?: "",
                street = address.street ?: "",
                number = address.houseNumber ?: "",
                complement = address.adjunct,
                neighborhood = address.neighbord ?: "",
                city = address.city ?: "",
                initials = address.initials ?: "",
                onClick = {
                    onSelectIndexCallback(address.idAddress)
                },
                // The main (pattern) address is the selected one.
                isSelected = address.isPattern,
                editOnClick = {
                    onAction(
                        AddressAction.NavigationToChangeAddress(
                            addressModel = address
                        )
                    )
                },
                deleteOnClick = {
                    onAction(
                        AddressAction.OpenBottomSheet(
                            addressModel = address
                        )
                    )
                }
            )
        }
    }

    @Composable
    internal fun renderAddressesContent(
        state: MyAddressesViewState?,
        onAction: (AddressAction) -> Unit
    ) {

        Column(
            modifier = Modifier.fillMaxSize()
        ) {

            // weight(1f) gives this scrolling column all the height left after the button, so the
            // ActionButton stays pinned at the bottom while the list scrolls.
            Column(
                modifier = Modifier
                    .weight(1f)
                    .verticalScroll(rememberScrollState()),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // A null state becomes an empty list with loading set to false, so it renders the
                // empty state. The selection callback is remembered per onAction. It turns a
                // card's id into PostNewMainAddress and ignores a null id, so cards without an id
                // do nothing when tapped.
                renderAddressList(
                    addressList = state?.myAddressesViewState ?: emptyList(),
                    onSelectIndexCallback = remember(onAction) {
                        { index: Int? ->
                            if (index != null) {
                                onAction(AddressAction.PostNewMainAddress(id = index))
                            }
                        }
                    },
                    isEditionLoading = state?.isLoading.orFalse(),
                    onAction = onAction
                )

                Spacer(modifier = Modifier.height(16.dp))

            }

            // The add button always sends NavigationToInformCep with false and null, no matter
            // which address is selected.
            ActionButton(
                text = stringResource(R.string.my_addresses_add_address),
                onClick = remember(onAction) {
                    { onAction(AddressAction.NavigationToInformCep(false, null)) }
                },
            )
        }
    }

    @Composable
    fun renderScreen(
        state: MyAddressesViewState?,
        onAction: (AddressAction) -> Unit
    ) {
        // ScreenStateHandler runs only for a non-null state, as a non-fullscreen handler whose
        // retry does nothing. The address content below is composed in both cases, so the handler
        // never replaces it.
        state?.let {
            ScreenStateHandler.HandleState(
                screen = this,
                state = it,
                onRetry = {},
                isFullScreen = false
            )
        }

        renderAddressesContent(state, onAction)
    }
}
