/*
 * Compose screen where the user picks a store branch, either by confirming a suggested one or by
 * searching a paged list. Once the view model is ready it asks for the client location (only when
 * fine location is granted and GPS is on), then shows onboarding. Each composition reads
 * viewModel.state. It draws a header whose title depends on bodyScreen, then packs the state into
 * InformBranchScreenArgs. renderState uses location availability, validateScreen, bodyScreen and
 * storesList to choose between the single-branch confirmation view and the search view. Every user
 * choice goes back to the view model as an InformBranchEvent, ending in DefineNavigation with the
 * chosen store.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import app.ui3.ActionButton
import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.lifecycle.ViewModel
import app.addresses.infoCard
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import app.permission.BaseLocationPermissionScreen
import base.ScreenStateHandler
import branch.BranchModel
import app.layout.GarnovelColumn
import com.artech.eaplic.garnovel.R
import errors.RequestException
import app.userbar.Header
import app.nav.callbacks.Navigator
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.search.ui.SearchTextField
import app.ui.button2.TextButton
import app.format.capitalizeWords
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import talrinia.InformBranchViewState

class InformBranchScreen : BaseLocationPermissionScreen<InformBranchViewModel>() {

    /**
     * Snapshot of the view-state fields renderState needs. storeItems is nullable; when null, the
     * search view has no paging items and shows an empty result.
     */
    data class InformBranchScreenArgs(
        val validateScreen: Boolean,
        val bodyScreen: Boolean,
        val storesList: List<BranchModel>,
        val searchInput: String,
        val helpTipScreen: Boolean,
        val itemSelected: Int,
        val storeItems: kotlinx.coroutines.flow.Flow<PagingData<BranchModel>>?
    )

    companion object {
        @JvmStatic
        @SuppressLint("ServiceCast")
        fun isLocationEnabled(context: Context): Boolean {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager

            val permission = Manifest.permission.ACCESS_FINE_LOCATION
            val isGranted = context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED

            val isGpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)

            return isGranted && isGpsEnabled
        }
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    fun renderContinueButton(store: BranchModel?, itemSelected: Int, onEvent: (InformBranchEvent) -> Unit) {
        ActionButton(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 24.dp),
            text = stringResource(R.string.continue_button),
            enabled = itemSelected >= 0 && store != null,
            onClick = {
                trackEvent(
                    screenName = "inform_branch_screen",
                    event = "continue"
                )
                store?.let { onEvent(InformBranchEvent.DefineNavigation(it)) }
            }
        )
    }

    @Composable
    override fun renderContent(viewModel: InformBranchViewModel) {
        renderScreenContent(viewModel)
    }

    @Composable
    override fun createViewModel(): ViewModel {
        val viewModel = koinViewModel<InformBranchViewModel>()
        // The navigator is injected lazily with this screen as its parameter and resolved when it
        // is first read on the next line. It is set on the view model before the view model is
        // returned.
        val navigation: Navigator by inject { parametersOf(this@InformBranchScreen) }
        viewModel.navigation = navigation
        return viewModel
    }

    /**
     * With a null context the location request is skipped, but ShowOnboarding is still dispatched.
     * When both are sent, the location event goes first.
     */
    override fun onViewModelReady(viewModel: InformBranchViewModel) {
        context?.let {
            if (isLocationEnabled(it)) {
                viewModel.onAction(InformBranchEvent.GetClientLocation(it))
            }
        }

        viewModel.onAction(InformBranchEvent.ShowOnboarding)
    }

    @Composable
    fun renderNoStoreFound() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_solid_location),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.cant_find_store),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.bold.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.medium
                )
            )
            Text(
                text = stringResource(R.string.find_stores_verify_input),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.medium
                )
            )
        }
    }

    @Composable
    fun renderFindStoresHelpTip() {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.icon_solid_location),
                contentDescription = null,
                modifier = Modifier.padding(bottom = 16.dp)
            )
            Text(
                text = stringResource(R.string.find_stores_help_tip),
                modifier = Modifier.padding(horizontal = 40.dp),
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.LocalAppTypography.current.regular.medium.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.medium
                )
            )
        }
    }

    @Composable
    fun renderSearchField(searchInput: String, onSelected: (InformBranchEvent) -> Unit) {
        SearchTextField(
            modifier = Modifier.padding(vertical = 16.dp),
            value = searchInput,
            onValueChange = { onSelected(InformBranchEvent.ChangeSearchInput(it)) },
            placeholder = stringResource(R.string.card_store_in_your_city),
            onClear = { onSelected(InformBranchEvent.ResetFilters) },
            color = AppColorsLocal.LocalAppColors.current.primary.main
        )
    }

    @Composable
    fun renderTitle() {
        Text(
            text = stringResource(R.string.inform_branch_title),
            modifier = Modifier.padding(start = 24.dp, top = 16.dp, end = 24.dp),
            style = AppTypographyLocal.LocalAppTypography.current.extraBold.large.copy(
                color = AppColorsLocal.LocalAppColors.current.primary.dark,
                textAlign = TextAlign.Center
            )
        )
    }

    @Composable
    fun renderState(
        args: InformBranchScreenArgs,
        action: (InformBranchEvent) -> Unit
    ) {

        // Without a context nothing is drawn, because the location check needs it.
        val context = context ?: return
        // Example: location on, validateScreen true, bodyScreen false and three stores gives the
        // confirmation of the first store. Setting bodyScreen to true gives the search view
        // instead. Location on with validateScreen false draws nothing. Location off always gives
        // the search view, whatever validateScreen is.
        if (isLocationEnabled(context)) {
            if (args.validateScreen) {
                if (!args.bodyScreen && args.storesList.isNotEmpty()) {
                    renderConfirmBranch(args.storesList, action)
                } else {
                    renderSearchResults(
                        args.searchInput,
                        args.helpTipScreen,
                        args.itemSelected,
                        args.storeItems,
                        action
                    )
                }
            }
        } else {
            renderSearchResults(
                args.searchInput,
                args.helpTipScreen,
                args.itemSelected,
                args.storeItems,
                action
            )
        }

    }

    @Composable
    fun renderSheet(
        state: InformBranchViewState?,
        action: (InformBranchEvent) -> Unit
    ) {
        // The state goes to ScreenStateHandler before the body is built. A null state draws no
        // body at all.
        state?.let { ScreenStateHandler.Handle(this, it) }

        if (state != null) {
            val args = InformBranchScreenArgs(
                validateScreen = state.validateScreen,
                bodyScreen = state.bodyScreen,
                storesList = state.storesList,
                searchInput = state.searchInput,
                helpTipScreen = state.helpTipScreen,
                itemSelected = state.itemSelected,
                storeItems = state.stores
            )
            renderState(args, action)
        }
    }

    @Composable
    fun renderConfirmBranch(
        list: List<BranchModel>,
        onEvent: (InformBranchEvent) -> Unit
    ) {
        // Only the first branch is offered. renderState calls this only after checking that the
        // list is not empty.
        val store = list[0]
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(R.drawable.medium_neutral_address),
                    contentDescription = stringResource(R.string.confirm_branch_title),
                    modifier = Modifier.padding(top = 32.dp)
                )
                // The title string is formatted with the branch's city.
                Text(
                    text = stringResource(R.string.confirm_branch_title, store.city),
                    modifier = Modifier.padding(vertical = 16.dp),
                    style = AppTypographyLocal.LocalAppTypography.current.extraBold.large.copy(
                        color = AppColorsLocal.LocalAppColors.current.primary.dark,
                        textAlign = TextAlign.Center
                    )
                )
                // The subtitle joins cep, neighborhood, city, state and code in that order. The
                // same format is used for the search result cards.
                infoCard(
                    title = store.street.capitalizeWords(),
                    subtitle = "${store.cep.capitalizeWords()}, ${store.neighborhood}, ${store.city}, ${store.state} - ${store.code}",
                    icon = R.drawable.square_icon_actions_big_search_store
                )
            }

            Spacer(modifier = Modifier.weight(1f))

            // The secondary button sends ChangeBodyScreen after tracking. renderState shows the
            // search view once the resulting state has bodyScreen true.
            TextButton(
                text = stringResource(R.string.confirm_branch_second_button),
                modifier = Modifier.fillMaxWidth(),
                onClick = {
                    trackEvent(
                        screenName = "inform_branch_screen",
                        event = "go_to_inform_branch"
                    )
                    onEvent(InformBranchEvent.ChangeBodyScreen())
                },
                enabled = true
            )

            // Always enabled: confirming navigates straight away with the first store, with no
            // selection step.
            ActionButton(
                modifier = Modifier.padding(
                    vertical = 24.dp
                ),
                text = stringResource(R.string.yes_button),
                enabled = true,
                onClick = {
                    trackEvent(
                        screenName = "inform_branch_screen",
                        event = "continue"
                    )
                    onEvent(InformBranchEvent.DefineNavigation(store))
                }
            )
        }
    }

    @Composable
    fun renderScreenContent(
        viewModel: InformBranchViewModel
    ) {
        val state = viewModel.state
        Column {
            // The bodyScreen flag is passed as isLoading. It only picks the header title:
            // confirm_branch when true, consult_price otherwise.
            renderTopBar(isLoading = state.bodyScreen)
            renderSheet(state, viewModel::onAction)
        }
    }

    @Composable
    fun renderTopBar(isLoading: Boolean) {
        val text = if (isLoading) {
            stringResource(R.string.confirm_branch)
        } else {
            stringResource(R.string.consult_price)
        }

        // Back tracks its event, then delegates to the activity's back dispatcher. If there is no
        // activity, the tap only tracks.
        Header(
            title = text,
            showClose = false,
            onBackClick = {
                trackEvent(
                    screenName = "inform_branch_screen",
                    event = "back"
                )
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    fun renderSearchResults(
        searchInput: String,
        isHelpTip: Boolean,
        itemSelected: Int,
        flow: kotlinx.coroutines.flow.Flow<PagingData<BranchModel>>?,
        action: (InformBranchEvent) -> Unit
    ) {
        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceEvenly
        ) {
            // Keyed on searchInput, so every change of the text cancels the running coroutine and
            // starts a new SearchDelayCoroutine with the latest value.
            LaunchedEffect(searchInput) {
                SearchDelayCoroutine(searchInput, action).run()
            }

            // A null flow leaves pagingItems null. Both load flags are then false and the store
            // list is empty.
            val pagingItems = flow?.collectAsLazyPagingItems()
            // Loading counts both the initial refresh and page appends. Prepend state is not
            // checked.
            val isLoading = pagingItems?.loadState?.refresh is LoadState.Loading ||
                pagingItems?.loadState?.append is LoadState.Loading
            val isError = pagingItems?.loadState?.refresh is LoadState.Error ||
                pagingItems?.loadState?.append is LoadState.Error

            // One of these two calls is made on every composition, not only when the loading state
            // changes.
            if (isLoading) {
                showLoadingCard()
            } else {
                dismissLoading()
            }

            if (isError) {
                // This is dispatched on every composition while the error state lasts, not just
                // once per failure. Without the help tip, the empty-result message shows.
                action(InformBranchEvent.ChangeHelpTipScreen(false))
                try {
                    // Only the refresh error is reported; a failed cast ends up in the exception handler
                    val error = (pagingItems?.loadState?.refresh as LoadState.Error).error
                    // Errors that are not RequestException are neither shown nor reported here.
                    if (error is RequestException) {
                        showError(error)
                    }
                } catch (e: Exception) {
                    reportError(e)
                }
            }

            // Only items already loaded are listed. Null entries are skipped when the cards are
            // drawn, but they keep their index position.
            val stores = pagingItems?.itemSnapshotList?.items ?: emptyList()

            GarnovelColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 16.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                renderTitle()
                renderSearchField(
                    searchInput = searchInput,
                    onSelected = action
                )
                // Order matters: the help tip hides results even when stores exist, and the empty
                // message appears only when the help tip is off.
                when {
                    isHelpTip -> renderFindStoresHelpTip()
                    stores.isEmpty() -> renderNoStoreFound()
                    else -> stores.forEachIndexed { index, store ->
                        if (store != null) {
                            // The card whose index equals itemSelected is highlighted, and tapping
                            // a card sends its own index as the new selection.
                            infoCard(
                                title = store.street.capitalizeWords(),
                                subtitle = "${store.cep.capitalizeWords()}, ${store.neighborhood}, ${store.city}, ${store.state} - ${store.code}",
                                icon = R.drawable.square_icon_actions_big_search_store,
                                highlighted = index == itemSelected,
                                onClick = { action(InformBranchEvent.ChangeItemSelected(index)) }
                            )
                        }
                    }
                }
            }

            Divider(
                modifier = Modifier.padding(bottom = 16.dp),
                color = AppColorsLocal.LocalAppColors.current.primary.light,
                thickness = 1.dp
            )

            // A negative itemSelected falls back to index 0. With itemSelected -1 and five stores,
            // pagingItems[0] is resolved, but the button stays disabled because
            // renderContinueButton also requires itemSelected >= 0. Reading through pagingItems
            // rather than the stores list also registers the access with the paging items.
            val selectedStore = if (stores.isEmpty() || pagingItems == null) {
                null
            } else {
                pagingItems[if (itemSelected < 0) 0 else itemSelected]
            }
            renderContinueButton(selectedStore, itemSelected, action)
        }
    }
}
