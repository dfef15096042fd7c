/*
 * Shows purchase history one month per page, with a pager of months, swipe navigation, filter
 * chips for store and payment method, and a search on store name. Turning a pager page cancels any
 * running MonthYearUseCase and starts one for that month, which writes LOADING, SUCCESS or ERROR
 * into the view model's purchases state. renderSwipeableList shows that state's data, and
 * renderOrderList flattens it into viewModel.purchases, which both the chips and the search filter
 * again. The pager field is shared: renderBody creates it and the swipe handlers move it, so
 * swipes do nothing until renderBody has composed.
 */
package br.com.garnovel.feature_my_account.purchase_historic

import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import app.permission.AuthCardFragment
import app.nav.callbacks.Navigator
import app.ui.tabs.TabItem
import app.userbar.Header
import app.search.ui.SearchTextField
import app.ui.button2.TextButton
import app.pager.HorizontalPagerList
import com.google.accompanist.pager.PagerState
import app.fragments.hideKeyboard
import app.format.DateUtils
import app.home.Resource
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui.animation.AnimatedVisibilityContent
import app.util.swipeGestureHandler
import qp.PurchaseHistoricViewModel
import qp.PurchaseListContent
import purchasehistory.PurchaseHistoricDetailModel
import purchasehistory.PurchaseHistoricModel
import usecase.payment.MonthYearUseCase
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import base.ResourceObserver

/**
 * Fragment that draws the month pager in its body and the filters plus the order list in its
 * header.
 */
class PurchaseHistoricFragment : AuthCardFragment() {
    /**
     * Koin resolves the navigator with this fragment passed as its parameter.
     */
    internal val navigator: Navigator by inject { parametersOf(this) }
    /**
     * View model scoped to this fragment; it holds the month list, the flattened purchases and the
     * purchases state that every render method reads.
     */
    internal val viewModel by viewModels<PurchaseHistoricViewModel>()
    /**
     * Stays null until renderBody first composes. The swipe handlers in renderSwipeableList read
     * it from there.
     */
    internal var pager: PagerState? = null

    /**
     * The filter area is composed before the swipeable list, so the loading indicator is dismissed
     * according to the same state that the list shows.
     */
    @Composable
    override fun renderHeader() {
        renderFilterArea()

        renderSwipeableList()
    }

    @Composable
    override fun renderBody() {
        // When no month was saved the pager opens on the last month in viewModel.months.
        // remember keeps the same pager state across recompositions.
        pager = remember { PagerState(viewModel.selectedId ?: viewModel.months.lastIndex) }

        Column {
            Header(
                title = stringResource(id = R.string.purchase_history),
                onBackClick = {
                    activity?.onBackPressedDispatcher?.onBackPressed()
                },
            )

            // Local copy of the mutable field, so the null check below can smart-cast it.
            val pager = pager

            if (pager != null) {
                // Each page label is the month formatted as "MMM yyyy". The page index maps back
                // to the same position in viewModel.months.
                HorizontalPagerList(
                    items = viewModel.months.map { DateUtils.format(it, "MMM yyyy") },
                    onPageChange = {
                        val viewModel = viewModel
                        val month = viewModel.months.getOrNull(it)?.let(DateUtils::month) ?: 0
                        val year = viewModel.months.getOrNull(it)?.let(DateUtils::year) ?: 0

                        viewModel.monthYearUseCase.cancel()
                        viewModel.monthYearUseCase.execute(
                            MonthYearUseCase.Params(
                                month = month,
                                year = year,
                                resetState = {
                                    viewModel.purchases = emptyList()
                                    viewModel.purchasesState().value = Resource(Resource.Status2.LOADING, viewModel.purchasesState().value.data)
                                },
                                loadingState = {
                                    viewModel.purchasesState().value = Resource(Resource.Status2.LOADING, viewModel.purchasesState().value.data)
                                },
                            ),
                            onError = {
                                viewModel.purchasesState().value = Resource(Resource.Status2.ERROR, error = it)
                            },
                            onSuccess = {
                                viewModel.purchasesState().value = Resource(Resource.Status2.SUCCESS, it)
                            },
                        )
                    },
                    pagerState = pager,
                )
            }
        }
    }

    @Composable
    fun renderFilterBar(
        data: List<PurchaseHistoricDetailModel>,
        onSearch: (String) -> Unit,
    ) {
        val selectedStatus = remember { mutableStateOf(0) }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .horizontalScroll(rememberScrollState())
                .padding(top = 16.dp),
        ) {
            Spacer(modifier = Modifier.width(16.dp))

            // Filter options: the "all" entry followed by each distinct store name and payment method
            val statuses = mutableListOf(stringResource(R.string.all_status_filter_name)).apply {
                // Options come from the full flattened list, not from data, so a search that
                // narrows data does not remove chips.
                viewModel.purchases.forEach { purchase ->
                    if (purchase.storeNickname !in this)
                        add(purchase.storeNickname)

                    if (purchase.paymentMethod.description !in this)
                        add(purchase.paymentMethod.description)
                }
            }.toList()

            // Index 0 is the "all" entry, so the count is the size of data. Any other index counts
            // the rows of data whose store or payment method matches the chosen label.
            val totalOrders = if (selectedStatus.value != 0) {
                data.filter {
                    it.storeNickname == statuses.getOrNull(selectedStatus.value) || it.paymentMethod.description == statuses.getOrNull(selectedStatus.value)
                }.size
            } else data.size

            renderFilterChips(
                items = statuses,
                totalOrders = totalOrders,
                selectedIndex = selectedStatus.value,
                onItemClick = { index, _ ->
                    selectedStatus.value = index
                    onSearch(statuses[selectedStatus.value])
                },
            )

            Spacer(modifier = Modifier.width(16.dp))
        }
    }

    @Composable
    fun renderEmptyHistory() {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current

        Spacer(modifier = Modifier.height(96.dp))

        Icon(
            painter = painterResource(id = R.drawable.icon_outline_shopping_cart),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = colors.neutral.medium,
        )

        Text(
            text = stringResource(id = R.string.purchase_history_empty_list),
            modifier = Modifier.padding(top = 8.dp),
            style = typography.regular.size14.copy(color = colors.neutral.dark),
        )
    }

    @Composable
    fun renderEmptySearchState(
        onCleanSearchClick: () -> Unit,
    ) {
        val colors = LocalAppColors.current
        val typography = LocalAppTypography.current

        Spacer(modifier = Modifier.height(24.dp))

        Icon(
            painter = painterResource(id = R.drawable.icon_outline_box),
            contentDescription = null,
            modifier = Modifier.size(60.dp),
            tint = colors.neutral.medium,
        )

        Text(
            text = stringResource(id = R.string.all_orders_empty_state_title),
            modifier = Modifier
                .padding(top = 8.dp)
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = typography.bold.size18.copy(color = colors.neutral.dark),
        )

        Text(
            text = stringResource(id = R.string.all_orders_empty_state_text),
            modifier = Modifier
                .padding(top = 4.dp)
                .padding(horizontal = 32.dp),
            textAlign = TextAlign.Center,
            style = typography.regular.size14.copy(color = colors.neutral.dark),
        )

        TextButton(
            text = stringResource(id = R.string.all_orders_empty_state_clean_search),
            modifier = Modifier.padding(top = 32.dp),
            onClick = onCleanSearchClick,
        )
    }

    @Composable
    fun renderSearchField(
        query: String,
        onQueryChange: (String) -> Unit = {},
    ) {
        SearchTextField(
            modifier = Modifier
                .padding(top = 16.dp, bottom = 4.dp)
                .padding(horizontal = 16.dp),
            value = query,
            onValueChange = onQueryChange,
            placeholder = stringResource(R.string.search_for_product),
            onClear = {
                hideKeyboard()
                onQueryChange("")
            },
            color = LocalAppColors.current.primary.main,
        )
    }

    @Composable
    private fun renderSwipeableList() {
        val scope = rememberCoroutineScope()

        // A right swipe moves the pager forward one page and a left swipe moves it back one page.
        // Both are ignored while a scroll is running or while pager is still null.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .swipeGestureHandler(
                    onRightSwipeDetected = {
                        if (pager?.isScrollInProgress == false) {
                            scope.launch {
                                pager?.let { it.animateScrollToPage(it.currentPage + 1) }
                            }
                        }
                    },
                    onLeftSwipeDetected = {
                        if (pager?.isScrollInProgress == false) {
                            scope.launch {
                                pager?.let { it.animateScrollToPage(it.currentPage - 1) }
                            }
                        }
                    },
                ),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The list appears once any data exists. It stays visible through later LOADING
            // states, because those keep the previous data.
            AnimatedVisibilityContent(
                visible = viewModel.purchasesState().value.data != null,
            ) {
                // The state is read again inside the block because the call's result cannot be
                // smart-cast from the visibility check.
                val data = viewModel.purchasesState().value.data

                if (data != null) {
                    Column(
                        modifier = Modifier.fillMaxSize(),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {
                        renderOrderList(data = data)
                    }
                }
            }
        }
    }

    @Composable
    fun renderFilterArea() {
        // Passes the current purchases state to ResourceObserver. Both callbacks only dismiss the
        // loading indicator.
        ResourceObserver.Observe(
            this,
            viewModel.purchasesState().value,
            { dismissLoading() },
            { dismissLoading() },
        )
    }

    @Composable
    fun renderFilterChips(
        items: List<String>,
        totalOrders: Int,
        selectedIndex: Int?,
        onItemClick: (Int, String) -> Unit,
    ) {
        // Each chip shows the order count only while it is selected. Unselected chips get 0. A
        // null selectedIndex leaves every chip unselected.
        items.forEachIndexed { index, item ->
            val selected = selectedIndex != null && selectedIndex == index

            TabItem(
                title = item,
                count = if (selected) totalOrders else 0,
                selected = selected,
            ) {
                onItemClick(index, item)
            }

            // 8 dp spacers go between chips, with none after the last one.
            if (index != items.lastIndex) {
                Spacer(modifier = Modifier.size(8.dp))
            }
        }
    }

    @Composable
    fun renderOrderList(
        data: List<PurchaseHistoricModel>,
    ) {
        val viewModel = viewModel

        // Flattens the purchases of every period into a single list, again whenever new data arrives
        val purchases = remember(data) {
            val list = mutableListOf<PurchaseHistoricDetailModel>()

            data.forEach {
                list.addAll(it.purchases)
            }

            // Writing viewModel.purchases here also refreshes the source that renderFilterBar
            // builds its options from.
            viewModel.purchases = list

            mutableStateOf(list.toList())
        }

        val statusName = stringResource(R.string.all_status_filter_name)

        // The filter runs over the full list every time. Store name must contain the query, which
        // is case-sensitive, and status must be "all" or equal either the store name or the
        // payment description. An empty query with "all" returns every row.
        renderStatusFilterAndList(
            data = purchases.value,
        ) { query, status ->
            purchases.value = viewModel.purchases
                .filter {
                    it.storeNickname.contains(query) &&
                        (status == statusName || it.storeNickname == status || it.paymentMethod.description == status)
                }
        }

        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp),
        ) {
            // The purchases state and this fragment go to PurchaseListContent, and the result is
            // invoked with this LazyColumn's list scope.
            PurchaseListContent(purchases, this@PurchaseHistoricFragment)(this)
        }
    }

    @Composable
    fun renderStatusFilterAndList(
        data: List<PurchaseHistoricDetailModel>,
        onSearchTermChanged: (String, String) -> Unit,
    ) {
        val statusName = stringResource(R.string.all_status_filter_name)

        // The search text and the status label are remembered separately, so changing one passes
        // the current value of the other to the callback.
        val searchTerm = remember { mutableStateOf("") }
        val statusFilter = remember { mutableStateOf(statusName) }

        // Lists are compared by content. The bar stays visible when filtering emptied a non-empty
        // month, so the user can change the filter, and it is hidden only when the month itself
        // has no purchases.
        if (data.isNotEmpty() || data != viewModel.purchases) {
            renderFilterBar(data) {
                statusFilter.value = it

                onSearchTermChanged(searchTerm.value, statusFilter.value)
            }

            renderSearchField(
                query = searchTerm.value,
                onQueryChange = {
                    searchTerm.value = it

                    onSearchTermChanged(searchTerm.value, statusFilter.value)
                }
            )
        }

        if (data.isEmpty()) {
            // An empty list equal to all purchases means there is no history at all, otherwise the search found nothing
            if (data == viewModel.purchases)
                renderEmptyHistory()
            else
                renderEmptySearchState {
                    // Only the search text is reset. The chosen status stays applied.
                    searchTerm.value = ""

                    onSearchTermChanged(searchTerm.value, statusFilter.value)
                }
        }
    }
}
