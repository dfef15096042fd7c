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
import base.StateObserver
import com.artech.eaplic.garnovel.R
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.rememberPagerState
import app.layout.GarnovelColumn
import contracts.ContractedService
import details.ServiceDetail
import dialogs.ServiceBottomSheet
import app.fragments.postSuccess
import extensions.resetState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import presenters.ServicesPresenter
import services.ServicesPagingSourceFactory
import services.ServicesViewModel
import state.ViewState
import tabs.ServiceTabs
import toolbar.AppTopBar
import types.ServiceType

class BaseServiceListFragment  : BaseComposeFragment() {
    internal val viewModel: ServicesViewModel by viewModels()
    internal val presenter: ServicesPresenter by inject { parametersOf(this) }
    private var serviceType = 0;
    internal var selectedService: ContractedService? = null
    internal var bottomSheet: ServiceBottomSheet? = null


    @Composable
    override fun renderHeader() {
        // getInt returns 0 when the key is absent. Any id that matches no ServiceType falls
        // through to the generic title. renderBody and the composables below read this field too.
        serviceType = arguments?.getInt("serviceType") ?: 0
        AppTopBar(
            text = when (ServiceType.values().find { it.id == serviceType }) {
                ServiceType.PREMIUM_TRUCK -> stringResource(R.string.award_truck)
                ServiceType.PREMIUM_PROTECTION -> stringResource(R.string.award_protection)
                ServiceType.PREMIUM_GUARANTEE -> stringResource(R.string.award_guarantee)
                ServiceType.MULTI_INSURANCE -> stringResource(R.string.multi_insurance)
                else -> stringResource(R.string.garnovel_services)
            },
            showShadow = false,
            onBackClick = {
                activity?.onBackPressedDispatcher?.onBackPressed()
            }
        )
    }

    @Composable
    override fun renderBody() {
        // The true key runs this block once per entry into composition, so recomposing does not
        // rebuild the Pager or post a new flow.
        LaunchedEffect(true) {
            val contentType = ServiceType.values().find { it.id == serviceType }
            // pageSize = 1 makes each load ask for one item, so a refresh and every append fetch a
            // single service.
            val pager = Pager(
                config = PagingConfig(pageSize = 1),
                pagingSourceFactory = ServicesPagingSourceFactory(null, null, contentType, viewModel)
            )
            // cachedIn ties the loaded pages to the view model's scope, so collecting the flow
            // again replays cached pages instead of reloading.
            postSuccess(viewModel.servicesState, pager.flow.cachedIn(viewModel.viewModelScope))
        }

        ObserveLoad()
        ObserveNavigation()

        ObserveState(
            ServiceType.values().find { it.id == serviceType }
        )
    }

    @Composable
    fun ServiceListContent(
        lazyPaginationItems: LazyPagingItems<ContractedService>,
        contentType: ServiceType,
        loadMore: Boolean
    ) {
        val pagerState = rememberPagerState()
        val scope = rememberCoroutineScope()

        GarnovelColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val currentType = ServiceType.values().find { it.id == serviceType }
            val tabs = listOf(
                stringResource(R.string.services_contracted),
                if (currentType != ServiceType.PREMIUM_TRUCK && currentType != ServiceType.PREMIUM_PROTECTION)
                    stringResource(R.string.know_more)
                else stringResource(R.string.services_available)
            )
            ServiceTabs(pagerState, tabs) { index ->
                scope.launch { pagerState.animateScrollToPage(index) }
            }

            // count must stay 2 to match the two labels in tabs.
            HorizontalPager(
                count = 2,
                modifier = Modifier.fillMaxWidth(),
                state = pagerState,
                verticalAlignment = Alignment.Top
            ) { page ->
                ServicePage(
                    page,
                    lazyPaginationItems,
                    contentType,
                    loadMore,
                    pagerState,
                    scope,
                    this@BaseServiceListFragment
                )
            }
        }
    }

    @Composable
    fun ObserveState(contentType: ServiceType?) {
        (viewModel.servicesState.value as ViewState).let {
            // A null value means no pager has been posted yet, and nothing is rendered until one
            // is.
            val data = it.data as Flow<PagingData<ContractedService>>?
            if (data != null) {
                val lazyPaginationItems = data.collectAsLazyPagingItems()

                // A load in progress for either the first page or a later page counts as loading.
                // The same flag is passed on as loadMore.
                val isLoading = lazyPaginationItems.loadState.refresh is LoadState.Loading
                        || lazyPaginationItems.loadState.append is LoadState.Loading

                if (isLoading) showLoading()
                else hideLoading()

                DispatchContent(
                    lazyPaginationItems = lazyPaginationItems,
                    contentType = contentType ?: ServiceType.PREMIUM_PROTECTION,
                    loadMore = isLoading
                )
            }
        }
    }

    @Composable
    fun DispatchContent(
        lazyPaginationItems: LazyPagingItems<ContractedService>,
        contentType: ServiceType,
        loadMore: Boolean
    ) {
        when (contentType) {
            ServiceType.PREMIUM_PROTECTION -> {
                // This waits until no load is running. An empty snapshot then means there are no
                // services, not that loading is still under way.
                if (!loadMore) {
                    // Opens the first contracted service directly instead of listing them
                    val selectedPackage = lazyPaginationItems.itemSnapshotList.items.firstOrNull()

                    if (selectedPackage != null) {
                        // The true key keeps the detail request to one per entry into composition,
                        // however often this branch recomposes.
                        LaunchedEffect(true) {
                            viewModel.loadServiceDetail(selectedPackage.id)
                        }

                        selectedService = selectedPackage
                        (viewModel.detailState.value as ViewState).let {
                            val detail = it.data as ServiceDetail?
                            if (detail != null) {
                                // This runs on every recomposition in which the detail state holds
                                // data.
                                presenter.openServiceDetail(detail, serviceType, null)
                            }
                        }
                    } else presenter.showNoServices()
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
        StateObserver.observe(this, viewModel.navigationState.value as ViewState, {
            presenter.navigate()
        })
    }

    @Composable
    fun ObserveLoad() {
        StateObserver.observe(
            vm = this,
            postState = viewModel.detailState.value as ViewState,
            onSuccess = { detail: ServiceDetail ->
                hideLoading()
                if (serviceType != 1)
                    presenter.openServiceDetail(detail, serviceType, selectedService?.plan?.code ?: "")
            },
            onError = {
                hideLoading()
                if (serviceType == 1) {
                    showErrorDialog(
                        onRetry = {
                            presenter.navigate()
                        }
                    )
                }
            },
            showLoading = serviceType != 1
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Both states are reset when the view is torn down, so a new view does not react to them
        // again on first composition.
        viewModel.apply {
            resetState(navigationState)
            resetState(detailState)
        }
        // The state-loss variant avoids an exception when the fragment's state is already saved.
        // The reference is then dropped along with the view.
        bottomSheet?.dismissAllowingStateLoss()
        bottomSheet = null
    }
}
