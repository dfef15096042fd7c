/*
 * Fragment screen that lists stores near the user and lets them narrow the list by typing a postal
 * code. User input and lifecycle events go to FindStoreViewModel as FindStoreAction values, and
 * the UI redraws from the FindStoresViewState it exposes. The location permission result picks the
 * first action: Init when granted, or a search with empty input when denied and checkResults is
 * true. Each composition of FindStoresContent also sends GetInfoPaging with the current paging
 * items and refresh flags, then draws the search field above a list that shows skeletons, an empty
 * state or paged stores.
 */
package br.com.garnovel.feature_my_account.find_store

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.delay
import com.artech.eaplic.garnovel.R
import app.permission.BaseLocationPermissionScreen
import base.ScreenStateHandler
import errors.RequestException
import extensions.orZero
import app.userbar.Header
import app.input.mask.MaskVisualTransformation
import branch.BranchModel
import app.shimmer.SkeletonItem
import app.search.ui.SearchTextField
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import extensions.orFalse
import app.findstores.FindStoresViewState

class FindStoresScreen : BaseLocationPermissionScreen<FindStoreViewModel>() {

    /**
     * Fragment-scoped and created lazily on first access. createViewModel returns this same
     * instance, so the base class and the permission callbacks use one view model.
     */
    private val viewModel: FindStoreViewModel by viewModels()

    @Composable
    override fun createViewModel(): FindStoreViewModel = viewModel

    @Composable
    override fun renderContent(viewModel: FindStoreViewModel) {
       ScreenContent(viewModel)
    }

    @Composable
    override fun renderBody() {
        Header(
           title = stringResource(R.string.find_garnovel_store),
           onBackClick = { findNavController().popBackStack()  }
        )
    }

    @Composable
    fun ScreenContent(viewModel: FindStoreViewModel) {
        FindStoresContent(viewModel.state, viewModel::handleAction)
    }

    override fun onViewModelReady(viewModel: FindStoreViewModel) {
        // Hands this screen instance to the view model as soon as the base class reports the view
        // model ready.
        viewModel.handleAction(FindStoreAction.GetReferencesScreen(this))
    }

    override fun onPermissionsGranted() {
        super.onPermissionsGranted()
        // The base handling runs first, and only then is Init sent.
        viewModel.handleAction(FindStoreAction.Init)
    }

    override fun onPermissionDenied(checkResults: Boolean) {
        super.onPermissionDenied(checkResults)
        // A denial starts a search only when checkResults is true, and it passes empty input
        // rather than a postal code.
        if(checkResults) {
            viewModel.handleAction(FindStoreAction.SearchNearbyBranches(""))
        }
    }

    override fun onDestroyView() {
        // Clear is sent before the base teardown runs.
        viewModel.handleAction(FindStoreAction.Clear)
        super.onDestroyView()
    }

    @Composable
    fun FindStoresContent(
        state: FindStoresViewState?,
        action: (FindStoreAction) -> Unit
    ) {
        if (state != null) {
            // Runs only once a state exists. The shared loading overlay is turned off because
            // StoresList draws its own skeleton rows while isLoading is true.
            ScreenStateHandler.HandleState(this, state, {}, showLoading = false)
        }
        Column(
            modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The effect is keyed on the postal code, so every change to the typed text restarts
            // it.
            SearchEffect(state?.cep.orEmpty(), action)

            // stores is collected here, while the error and loading flags below come from
            // listStores. The caller gets both so the view model can reconcile them.
            val storesPaging = state?.stores?.collectAsLazyPagingItems()
            val isError = state?.listStores?.loadState?.refresh is LoadState.Error
            val isLoading = state?.listStores?.loadState?.refresh is LoadState.Loading
            // This runs on every recomposition of this block, not once. If listStores refresh is
            // LoadState.Loading, it sends isLoading=true and isError=false.
            action(FindStoreAction.GetInfoPaging(storesPaging, isError, isLoading))

            if (state?.isPagingError == true) {
                try {
                    // isPagingError was set by an earlier dispatch. If refresh is no longer an
                    // Error by now, the cast throws and the catch below handles it. Only a
                    // RequestException is shown.
                    val error = (state.listStores?.loadState?.refresh as LoadState.Error).error
                    if (error is RequestException) {
                        showError(error)
                    }
                } catch (e: Exception) {
                    reportError(e)
                }
            }

            // Uses only items that are already loaded. A null listStores gives an empty list,
            // which shows EmptyStoresState unless isLoading is true.
            val stores = state?.listStores?.itemSnapshotList?.items ?: emptyList()
            CepSearchField(action, state?.cep.orEmpty(), state?.cepViewState.orFalse())
            StoresList(
                modifier = Modifier.weight(1f),
                stores = stores,
                pagingItems = state?.listStores,
                onAction = action,
                selectedIndex = state?.itemSelected.orZero(),
                isLoading = state?.isLoading.orFalse()
            )
        }
    }

    @Composable
    private fun SearchEffect(cep: String, onAction: (FindStoreAction) -> Unit) {
        // LaunchedEffect cancels the running coroutine whenever cep changes, so each delay works
        // as a debounce. For example, typing "12" and then "123" within 500 ms cancels the
        // two-character search, and only "123" is searched, after 1350 ms.
        LaunchedEffect(cep) {
            // Short inputs clear the search, not what is typed; longer ones wait a moment before searching.
            if (cep.isEmpty() || cep.length == 1) {
                onAction(FindStoreAction.ClearSearch)
                return@LaunchedEffect
            }
            when {
                cep.length == 2 -> {
                    delay(500L)
                    onAction(FindStoreAction.SearchNearbyBranches(cep))
                }
                cep.length > 2 -> {
                    delay(1350L)
                    onAction(FindStoreAction.SearchNearbyBranches(cep))
                }
            }
        }
    }

    @Composable
    internal fun CepSearchField(onAction: (FindStoreAction) -> Unit, cep: String, hasCep: Boolean) {
        val cepReference = stringResource(id = R.string.card_store_in_your_city)

        // The mask changes only how the text is shown. UpdateSearchInput still receives the raw
        // text the field reports.
        val visualTransformation = if (hasCep)
            MaskVisualTransformation("#####-###")
        else VisualTransformation.None

        SearchTextField(
            Modifier.padding(vertical = 16.dp),
            cep,
            { value -> onAction(FindStoreAction.UpdateSearchInput(value)) },
            cepReference,
            { onAction(FindStoreAction.UpdateSearchInput("")) },
            visualTransformation = visualTransformation
        )
    }

    @Composable
    private fun StoresList(
        modifier: Modifier,
        stores: List<BranchModel> = emptyList(),
        pagingItems: LazyPagingItems<BranchModel>? = null,
        onAction: (FindStoreAction) -> Unit = {},
        selectedIndex: Int = 0,
        isLoading: Boolean = false
    ) {
        Column(
            modifier = modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Loading takes priority over the empty check, so skeletons hide both the empty state
            // and any stale results.
            if (isLoading) {
                repeat(3) {
                    SkeletonItem(modifier = Modifier.padding(bottom = 16.dp))
                }
            } else if (stores.isEmpty()) {
                EmptyStoresState()
            } else {
                // The header counts the loaded snapshot, while the LazyColumn below iterates
                // pagingItems.itemCount. Both come from listStores in the caller.
                ClosestStoresHeader(stores = stores)

                Column(modifier = Modifier.weight(1f)) {
                    LazyColumn {
                        if (pagingItems != null) {
                            // StoreItemContent builds a renderer that is called at once with the
                            // item and its index. Reading pagingItems[index] may return null for a
                            // placeholder and lets Paging load more pages as the user scrolls.
                            items(pagingItems.itemCount) { index ->
                                StoreItemContent(
                                    separator = " - ",
                                    selectedIndex = selectedIndex,
                                    onAction = onAction
                                )(pagingItems[index], index)
                            }
                        }
                    }
                }
            }
        }
    }

    @Composable
    private fun EmptyStoresState() {
        Column(
            modifier = Modifier.fillMaxWidth().padding(top = 64.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(id = R.drawable.icon_solid_location),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.cant_find_store),
                modifier = Modifier.padding(top = 16.dp, bottom = 8.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.neutral.dark)
            )
            Text(
                text = stringResource(id = R.string.find_stores_verify_input),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark)
            )
        }
    }

    @Composable
    private fun ClosestStoresHeader(stores: List<BranchModel> = emptyList()) {
        // Pads to two digits, so 3 stores become "03" and 12 stay "12". The singular string is
        // used only when exactly one store is loaded.
        val count = "%02d".format(stores.size)
        val title =
            if (stores.size == 1) stringResource(R.string.single_stores_closest_to_you, count) else
                stringResource(R.string.stores_closest_to_you, count)
        Text(
            text = title,
            modifier = Modifier.padding(bottom = 16.dp).wrapContentHeight(),
            textAlign = TextAlign.Start,
            style = LocalAppTypography.current.title.large.copy(color = LocalAppColors.current.neutral.dark)
        )
    }
}
