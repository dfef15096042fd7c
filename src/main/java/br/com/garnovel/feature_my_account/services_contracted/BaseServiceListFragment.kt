/*
 * Shows the services contracted under one product type, chosen by the integer "serviceType"
 * fragment argument. The header picks its title from that code. The body builds a paging flow and
 * stores it in the view model's servicesState, then ObserveState collects it and passes it to
 * DispatchContent. For PREMIUM_PROTECTION, and for codes with no matching type, the first loaded
 * item's ticket is submitted and its detail opened directly; other types get a two-tab pager.
 * ObserveLoad and ObserveNavigation react to ticketState and submitState, and onDestroyView resets
 * both so a new view starts clean.
 */
package br.com.garnovel.feature_my_account.services_contracted

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import base.BaseComposeFragment
import base.ResourceObserver
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.layout.GarnovelColumn
import app.services.ServiceItemsModel
import service.model.ServiceDetailsModel
import app.viewmodel3.SeltaDorDialog
import app.fragments.postSuccess
import app.fragments.resetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.nav.callbacks.Navigator
import app.services2.ServicePagingSourceFactory
import app.services2.TicketViewModel
import app.home.Resource
import app.ui.tabs.PagerTabRow
import app.userbar.Header
import insurance.query.ProductType

class BaseServiceListFragment  : BaseComposeFragment() {
    internal val viewModel: TicketViewModel by viewModels()
    internal val presenter: Navigator by inject { parametersOf(this) }
    /**
     * Product code from the arguments; it is assigned only in renderHeader, so anything reading it
     * before the header composes sees 0.
     */
    private var serviceType = 0;
    internal var selectedService: ServiceItemsModel? = null
    internal var bottomSheet: SeltaDorDialog? = null


    @Composable
    override fun renderHeader() {
        // A missing bundle or a missing key both give 0 here.
        serviceType = arguments?.getInt("serviceType") ?: 0
        Header(
            title = when (ProductType.values().find { it.code == serviceType }) {
                ProductType.PREMIUM_TRUCK -> stringResource(R.string.award_truck)
                ProductType.PREMIUM_PROTECTION -> stringResource(R.string.award_protection)
                ProductType.PREMIUM_WARRANTY -> stringResource(R.string.award_guarantee)
                ProductType.MULTI_INSURANCE -> stringResource(R.string.multi_insurance)
                else -> stringResource(R.string.garnovel_services)
            },
            showClose = false,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    override fun renderBody() {
        // The constant key makes this run once while the body stays in composition, so
        // recompositions do not build a new Pager.
        LaunchedEffect(true) {
            val contentType = ProductType.values().find { it.code == serviceType }
            // pageSize 1 requests a single item per page load.
            val pager = Pager(
                config = PagingConfig(pageSize = 1),
                pagingSourceFactory = ServicePagingSourceFactory(null, null, contentType, viewModel)
            )
            // cachedIn on viewModelScope keeps loaded pages for as long as the view model lives;
            // storing the flow in servicesState is what lets ObserveState find it.
            postSuccess(viewModel.servicesState, pager.flow.cachedIn(viewModel.viewModelScope))
        }

        ObserveLoad()
        ObserveNavigation()

        ObserveState(
            ProductType.values().find { it.code == serviceType }
        )
    }

    @Composable
    fun ServiceListContent(
        lazyPaginationItems: LazyPagingItems<ServiceItemsModel>,
        contentType: ProductType,
        loadMore: Boolean
    ) {
        val pagerState = rememberPagerState()
        val scope = rememberCoroutineScope()

        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The second tab reads "services available" only for PREMIUM_TRUCK and
            // PREMIUM_PROTECTION; every other type, including an unmatched code, shows "know
            // more".
            val currentType = ProductType.values().find { it.code == serviceType }
            val tabs = listOf(
                stringResource(R.string.services_contracted),
                if (currentType != ProductType.PREMIUM_TRUCK && currentType != ProductType.PREMIUM_PROTECTION)
                    stringResource(R.string.know_more)
                else stringResource(R.string.services_available)
            )
            PagerTabRow(pagerState, tabs) { index ->
                scope.launch { pagerState.animateScrollToPage(index) }
            }

            // count is fixed at 2 to match the two tab labels; ServicesPagerContent returns a
            // lambda that is invoked with the pager scope and page index.
            HorizontalPager(
                count = 2,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                ServicesPagerContent(
                    this@BaseServiceListFragment,
                    pagerState,
                    scope,
                    lazyPaginationItems,
                    contentType,
                    loadMore
                )(this, page)
            }
        }
    }

    @Composable
    fun ObserveState(contentType: ProductType?) {
        (viewModel.servicesState.value as Resource<*>).let {
            // Until servicesState holds a flow, data is null and nothing below is composed.
            val data = it.data as Flow<PagingData<ServiceItemsModel>>?
            if (data != null) {
                val lazyPaginationItems = data.collectAsLazyPagingItems()

                // Loading covers both the first load and appending later pages. One flag drives
                // the loading overlay and the loadMore argument.
                val isLoading = lazyPaginationItems.loadState.refresh is LoadState.Loading
                        || lazyPaginationItems.loadState.append is LoadState.Loading

                if (isLoading) showLoading()
                else hideLoading()

                DispatchContent(
                    lazyPaginationItems = lazyPaginationItems,
                    contentType = contentType ?: ProductType.PREMIUM_PROTECTION,
                    loadMore = isLoading
                )
            }
        }
    }

    @Composable
    fun DispatchContent(
        lazyPaginationItems: LazyPagingItems<ServiceItemsModel>,
        contentType: ProductType,
        loadMore: Boolean
    ) {
        when (contentType) {
            ProductType.PREMIUM_PROTECTION -> {
                // Waiting for loading to finish matters here. During a load the snapshot can still
                // be empty, and that would trigger goBack below.
                if (!loadMore) {
                    // Opens the first contracted service directly instead of listing them
                    val selectedPackage = lazyPaginationItems.itemSnapshotList.items.firstOrNull()

                    // If loading finished with no items, the screen navigates back instead of
                    // showing anything.
                    if (selectedPackage != null) {
                        // Constant key: the ticket is submitted once for this composition, not on
                        // every recomposition.
                        LaunchedEffect(true) {
                            viewModel.submitTicket(selectedPackage.ticketNumber)
                        }

                        // Kept so ObserveLoad can pass its product name when opening the tab.
                        selectedService = selectedPackage
                        (viewModel.ticketState.value as Resource<*>).let {
                            val detail = it.data as ServiceDetailsModel?
                            if (detail != null) {
                                // This runs once for each detail the state delivers.
                                LaunchedEffect(detail) {
                                    // Passes null as the product name, unlike ObserveLoad, which
                                    // falls back to an empty string.
                                    presenter.openTab(detail, serviceType, null)
                                }
                            }
                        }
                    } else presenter.goBack()
                }
            }
            else -> {
                ServiceListContent(
                    lazyPaginationItems,
                    contentType,
                    loadMore
                )
            }
        }
    }


    @Composable
    fun ObserveNavigation() {
        // Any result reported through submitState leads to the wallet screen.
        ResourceObserver.observe(this, viewModel.submitState.value, {
            presenter.openWallet()
        })
    }

    @Composable
    fun ObserveLoad() {
        // With serviceType 1, a successful load only hides the loading overlay. An error then gets
        // a dismiss action that opens the wallet. For other codes, success opens the detail tab
        // and errors get no dismiss action.
        HandleResource(
            resource = viewModel.ticketState.value,
            onSuccess = { detail: ServiceDetailsModel? ->
                hideLoading()
                if (serviceType != 1)
                    presenter.openTab(detail, serviceType, selectedService?.productData?.productName ?: "")
            },
            onError = { hideLoading() },
            onErrorDismiss = if (serviceType == 1) {
                { presenter.openWallet() }
            } else null,
        )
    }

    /**
     * Clearing submitState and ticketState stops a recreated view from reacting again to an old
     * result and navigating on its own.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        viewModel.apply {
            resetState(submitState)
            resetState(ticketState)
        }
        // The reference is dropped after dismissing so the fragment no longer holds the sheet once
        // its view is gone.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
    }
}
