/*
 * Shows the signed-in user's paged order list with three ways to narrow it: a free-text search
 * that waits longer for longer text, a date range picked in a Material date-range picker, and
 * status tabs built from the statuses found in the loaded orders. The search text and the two date
 * strings are Compose state fields on the fragment. Effects in observeOrders watch these fields
 * and swap in a new paging flow from AllOrdersViewModel.getOrders. LazyListContent renders that
 * flow and applies the status tab on the client by filtering each order's items, while
 * renderOrderCard turns each order into one OrderCard, with a year heading when the year changes.
 * Picking a date range clears the search text and replaces the search field with a tag until the
 * range is cleared.
 */
package br.com.garnovel.feature_my_account.all_orders

import app.allorders.ui.AllOrdersViewModel
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.permission.AuthCardFragment
import app.ui3.PrimaryButton
import app.userbar.Header
import androidx.navigation.fragment.findNavController
import com.artech.eaplic.garnovel.R
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.MaterialDatePicker
import com.google.android.material.datepicker.DateValidatorPointBackward
import app.format.DateUtils
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import app.nav.callbacks.Navigator
import order.OrderListStatus
import order.OrderSummaryModel
import app.orders.OrderCard
import app.orders.OrderStatus as OrderCardStatus
import app.orders.OrderDetails
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import app.search.ui.SearchTextField
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import java.util.Calendar
import java.util.Date

class AllOrdersFragment : AuthCardFragment() {

    private val viewModel: AllOrdersViewModel by viewModels()

    /**
     * Start of the applied date range as a formatted date string, written by openDateRangePicker.
     * When it is empty, no lower bound is sent to getOrders.
     */
    internal val orderNumberFilter = mutableStateOf("")
    /**
     * End of the applied date range, written together with orderNumberFilter. When it is empty, no
     * upper bound is sent. While either of the two is non-empty, the search field is replaced by
     * the date tag.
     */
    internal val appliedSearchFilter = mutableStateOf("")
    /**
     * Text of the date tag in the form "start - end". It is a plain field, not state, so nothing
     * recomposes when it alone changes.
     */
    private var searchHint = ""

    /**
     * Text typed into the search field. Every change restarts the search effect in observeOrders.
     */
    internal val searchQuery = mutableStateOf("")

    /**
     * Set to true when a date-range load starts, and set back to false only after a search of two
     * or more characters runs. While it is true, emptying the search text does not reload the
     * unfiltered list.
     */
    private val isLoading = mutableStateOf(false)
    private val hasMorePages = mutableStateOf(false)

    /**
     * Koin resolves the navigator with this fragment as its parameter. It opens the shopping
     * screen from the empty state and the details screen from a card.
     */
    internal val eventBus: Navigator by inject { parametersOf(this) }

    /**
     * Status tab chosen by the user. ALL_STATUS shows every item. Any other value filters each
     * order's items on the client without a new request.
     */
    internal val statusFilter = mutableStateOf<OrderListStatus>(OrderListStatus.ALL_STATUS)

    override fun getScreenName(): String = "Acompanhar Meus Pedidos | Status"

    @Composable
    override fun renderBody() {
        observeOrders()
    }

    @Composable
    override fun renderHeader() {
        // Back goes through the activity's back dispatcher, so any registered back callbacks run
        // just as they would for the system back key.
        Header(
            title = stringResource(R.string.my_orders),
            showClose = false,
            onBackClick = { activity?.onBackPressedDispatcher?.onBackPressed() }
        )
    }

    /**
     * Holds the current paging flow and decides which query feeds it. The search effect, the
     * date-range effect and a one-time start effect can each replace ordersFlow, and the last
     * write wins. The loading and error flags combine the refresh and append states, so a failed
     * next page counts as an error just like a failed first load.
     */
    @Composable
    fun observeOrders() {
        // Null until an effect assigns the first flow. Because remember keeps it across
        // recompositions, collecting restarts only when a new flow is assigned.
        val ordersFlow = remember { mutableStateOf<Flow<PagingData<OrderSummaryModel>>?>(null) }

        // Espera mais tempo antes de buscar conforme o tamanho do texto digitado
        LaunchedEffect(searchQuery.value) {
            // LaunchedEffect cancels the running block when its key changes, which drops any
            // pending delay on each keystroke. If "abc" is typed quickly, only the block for "abc"
            // outlives its 1350 ms wait, so one query is sent. A single character matches no
            // branch and keeps the current list.
            if (searchQuery.value.isEmpty()) {
                // When the date-range effect has emptied the text, isLoading is true, so this
                // skips the unfiltered reload that would replace the date-filtered flow.
                if (!isLoading.value) {
                    ordersFlow.value = viewModel.getOrders()
                }
            } else if (searchQuery.value.length == 2) {
                delay(500L)
                // Once a search has run, a later clear of the text reloads the unfiltered list
                // again.
                isLoading.value = false
                ordersFlow.value = viewModel.getOrders(search = searchQuery.value)
            } else if (searchQuery.value.length > 2) {
                delay(1350L)
                isLoading.value = false
                ordersFlow.value = viewModel.getOrders(search = searchQuery.value)
            }
        }

        // Also runs on first composition. With both strings empty, it loads the list with null
        // bounds.
        LaunchedEffect(orderNumberFilter.value, appliedSearchFilter.value) {
            isLoading.value = true
            // Clearing the text restarts the search effect. Because isLoading is already true,
            // that effect leaves the date-filtered flow below in place.
            searchQuery.value = ""
            // orderNumberFilter holds the range start and appliedSearchFilter the range end, both
            // written by the date picker. This effect is keyed on both, so a change to either
            // triggers the reload.
            val startDate = orderNumberFilter.value
            val endDate = appliedSearchFilter.value
            // Empty strings become null, so an open side of the range is not sent as a bound.
            ordersFlow.value = viewModel.getOrders(
                startDate = if (startDate.isEmpty()) null else startDate,
                endDate = if (endDate.isEmpty()) null else endDate,
            )
        }

        LaunchedEffect(true) {
            // Runs once when the body enters composition. It drops any pending result stored under
            // this key and loads the unfiltered list when no date range is applied.
            findNavController().currentBackStackEntry?.savedStateHandle?.remove<Any>("resultBackOrdersFragment")
            // When a date range is already applied, the flow from the date effect is kept rather
            // than replaced by the unfiltered one.
            if (orderNumberFilter.value.isEmpty() && appliedSearchFilter.value.isEmpty()) {
                ordersFlow.value = viewModel.getOrders()
            }
        }

        val flow = ordersFlow.value
        // A new flow yields new LazyPagingItems. While ordersFlow is null, orders is null and both
        // flags below stay false.
        val orders = flow?.collectAsLazyPagingItems()

        // A null load state is not Loading, so a null orders gives false. Using `or` evaluates
        // both sides.
        val loading = (orders?.loadState?.refresh is LoadState.Loading) or
            (orders?.loadState?.append is LoadState.Loading)
        val isError = (orders?.loadState?.refresh is LoadState.Error) or
            (orders?.loadState?.append is LoadState.Error)

        if (loading) {
            // The dialog is drawn on top of the list rather than in its place, so orders already
            // loaded stay visible while a page loads.
            renderLoadingDialog()
        }
        LazyListContent(loading, isError, orders)
    }

    /**
     * Draws any load error, then one list that holds the tabs and search header, then the body,
     * then a 16 dp bottom spacer. The body is the empty state, a status-filtered list built from
     * the loaded snapshot, or the paged list itself.
     */
    @Composable
    fun LazyListContent(
        loading: Boolean,
        isError: Boolean,
        orders: LazyPagingItems<OrderSummaryModel>?,
    ) {
        if (isError) {
            // The refresh error is shown first; an append-only failure shows its own error.
            val error = (orders?.loadState?.refresh as? LoadState.Error)?.error
                ?: (orders?.loadState?.append as? LoadState.Error)?.error
            error?.let { renderError(it) }
        }

        // itemSnapshotList holds nulls for placeholders, and items drops them. This leaves only
        // the orders loaded so far, which is what the tabs and the filtered branch work from.
        val loadedOrders = orders?.itemSnapshotList?.items ?: emptyList()

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            item {
                // Choosing a tab only writes statusFilter. The rows below recompose against the
                // same loaded data.
                renderOrderList(loadedOrders, statusFilter.value) { status ->
                    statusFilter.value = status
                }
            }
            // Serves as the previous year for the first card, so the first order gets a year
            // heading only when it is not from the current year.
            val currentYear = Calendar.getInstance().get(Calendar.YEAR)
            // The empty state waits until loading ends, so it does not appear during the first
            // fetch.
            if (loadedOrders.isEmpty() && !loading) {
                item {
                    EmptyState(
                        stringResource(R.string.orders_empty_title),
                        stringResource(R.string.orders_empty_message),
                        stringResource(R.string.orders_empty_button),
                    ) {
                        eventBus.openShopping()
                    }
                }
            } else if (statusFilter.value != OrderListStatus.ALL_STATUS) {
                // Reads the snapshot rather than LazyPagingItems, so these indexes do not signal
                // the pager to load further pages.
                items(loadedOrders.size) { index ->
                    // The previous order is the last one above that has an item of this status, as
                    // the others render nothing.
                    val previous = loadedOrders.take(index).lastOrNull { order -> order.items.any { it.status == statusFilter.value } }
                    renderOrderCard(loadedOrders[index], previousOrderYear(previous, currentYear))
                }
            } else if (orders != null) {
                // Indexing orders with get tells the pager which item is on screen, and that
                // drives loading of the next page. peek reads the neighbour without sending that
                // signal.
                items(orders.itemCount) { index ->
                    val previous = if (index > 0) orders.peek(index - 1) else null
                    renderOrderCard(orders[index], previousOrderYear(previous, currentYear))
                }
            }
            item {
                Spacer(Modifier.size(16.dp))
            }
        }
    }

    /**
     * Year of the previous order's release date, or the current year when there is none. For
     * example, with the current year N and orders from N, N, N-1, N-1, only the third card gets
     * the heading N-1.
     */
    private fun previousOrderYear(previous: OrderSummaryModel?, currentYear: Int): Int =
        previous?.let { DateUtils.getYear(DateUtils.parse(it.releaseDate)) } ?: currentYear

    /**
     * Calendar icon in a rounded, bordered box. The clickable sits inside composed so its
     * interaction source can be remembered. The null indication removes the press ripple.
     */
    @Composable
    fun DateFilterButton(onClick: () -> Unit) {
        Box(
            Modifier
                .background(LocalAppColors.current.neutral.light, RoundedCornerShape(16.dp))
                .border(1.dp, LocalAppColors.current.primary.light, RoundedCornerShape(16.dp))
                .composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                    ) {
                        onClick()
                    }
                }
                .padding(4.dp)
        ) {
            Icon(
                painterResource(R.drawable.icon_outline_calendar),
                null,
                Modifier.padding(8.dp),
                LocalAppColors.current.primary.main,
            )
        }
    }

    /**
     * Lays out one chip per status, with 8 dp between chips and none after the last. The label
     * comes from the status ordinal: ordinals 1 and 5 share the separation label, and any ordinal
     * above 8 shows the all-status label. When selectedIndex is null, no chip is selected. For
     * example, if the selected status S has one item with 2 products and another status has 3, the
     * S chip shows 2, and the ALL_STATUS chip would show 5.
     */
    @Composable
    fun StatusTabs(
        statuses: List<OrderListStatus>,
        productCount: Int,
        selectedIndex: Int?,
        onStatusSelected: (Int, OrderListStatus) -> Unit,
    ) {
        statuses.forEachIndexed { index, status ->
            // Rótulo da aba conforme a posição do status no enum
            val label = when (status.ordinal) {
                0 -> stringResource(R.string.orders_card_pending_payment)
                1 -> stringResource(R.string.orders_card_status_separation)
                2 -> stringResource(R.string.orders_card_status_cancelled)
                3 -> stringResource(R.string.orders_card_status_on_the_way)
                4 -> stringResource(R.string.orders_card_order_delivered)
                5 -> stringResource(R.string.orders_card_status_separation)
                6 -> stringResource(R.string.orders_card_withdrawal)
                7 -> stringResource(R.string.orders_card_withdrawn)
                8 -> stringResource(R.string.orders_card_delivered)
                else -> stringResource(R.string.all_status_filter_name)
            }
            // Só a aba selecionada mostra a quantidade de produtos
            val count = if (selectedIndex == null || selectedIndex != index) 0 else productCount
            val selected = selectedIndex != null && selectedIndex == index
            StatusFilterChip(
                selected = selected,
                text = label,
                count = count,
                onClick = { onStatusSelected(index, status) },
            )
            if (index != statuses.lastIndex) {
                Spacer(Modifier.size(8.dp))
            }
        }
    }

    /**
     * Centered icon, title, message and primary button. The 56 dp side padding makes long title
     * and message text wrap inside the column.
     */
    @Composable
    internal fun EmptyState(title: String, message: String, buttonText: String, onClick: () -> Unit) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Icon(
                painterResource(R.drawable.icon_outline_box),
                null,
                Modifier.size(72.dp),
                LocalAppColors.current.neutral.medium,
            )
            Text(
                text = title,
                modifier = Modifier.padding(horizontal = 56.dp, vertical = 4.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.title.medium.copy(color = LocalAppColors.current.neutral.dark),
            )
            Text(
                text = message,
                modifier = Modifier.padding(horizontal = 56.dp),
                textAlign = TextAlign.Center,
                style = LocalAppTypography.current.body.medium.copy(color = LocalAppColors.current.neutral.dark),
            )
            PrimaryButton(modifier = Modifier.padding(top = 32.dp), text = buttonText, onClick = { onClick() })
        }
    }

    /**
     * Draws the tabs and the search row only when there are orders, a start date or search text,
     * and otherwise leaves a 32 dp gap. This keeps the search field on screen when a search
     * matches nothing, so it can still be edited or cleared.
     */
    @Composable
    fun renderOrderList(
        orders: List<OrderSummaryModel>,
        selectedStatus: OrderListStatus,
        onStatusSelected: (OrderListStatus) -> Unit,
    ) {
        if (orders.isNotEmpty() || orderNumberFilter.value.isNotEmpty() || searchQuery.value.isNotEmpty()) {
            Row(
                Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp, bottom = 16.dp)
            ) {
                // The set drops duplicate statuses and keeps them in the order they were first
                // met, with ALL_STATUS first.
                val statusList = mutableSetOf<OrderListStatus>().apply {
                    add(OrderListStatus.ALL_STATUS)
                    orders.forEach {
                        addAll(it.items.map { item -> item.status })
                    }
                }.toList()

                // Statuses missing from this map, ALL_STATUS among them, get a null key. compareBy
                // sorts null ahead of any number, so the all-status tab comes first. RELEASED and
                // IN_SEPARATION both map to 4, and the stable sort keeps them in the order they
                // were first met.
                val statusOrderMap = mapOf(
                    OrderListStatus.WAITING_WITHDRAWAL to 1,
                    OrderListStatus.FINALIZED to 2,
                    OrderListStatus.PROCESSING to 3,
                    OrderListStatus.RELEASED to 4,
                    OrderListStatus.IN_SEPARATION to 4,
                    OrderListStatus.INVOICED to 5,
                    OrderListStatus.WITHDRAWN to 6,
                    OrderListStatus.DELIVERED to 7,
                    OrderListStatus.CANCELED to 8
                )

                val sortedStatusList = statusList.sortedWith(compareBy<OrderListStatus> { status ->
                    statusOrderMap[status]
                })

                // Calcula o tamanho para o filtro selecionado
                val statusFilteredCount = orders.flatMap { it.items }
                    .filter { it.status == selectedStatus || selectedStatus == OrderListStatus.ALL_STATUS }
                    .sumOf { item -> item.products.size }

                // The selected index is found from the applied status in sortedStatusList, which is
                // rebuilt from the loaded orders on every recomposition.
                StatusTabs(sortedStatusList, statusFilteredCount, sortedStatusList.indexOf(selectedStatus).takeIf { it >= 0 }) { _, status ->
                    onStatusSelected(status)
                }
            }
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // The search field and the date tag share one weighted slot, so only one of them
                // shows. A value on either end of the range is enough to hide the search field.
                if (orderNumberFilter.value.isEmpty() && appliedSearchFilter.value.isEmpty()) {
                    SearchTextField(
                        modifier = Modifier.weight(2.5f),
                        value = searchQuery.value,
                        onValueChange = { newQuery -> searchQuery.value = newQuery },
                        placeholder = stringResource(R.string.search_for_product),
                        onClear = { searchQuery.value = "" },
                        color = LocalAppColors.current.primary.main,
                    )
                } else {
                    DateRangeTag(
                        Modifier.weight(2.5f),
                        searchHint,
                        {
                            // Clearing both date strings restarts the date effect in
                            // observeOrders, which reloads the list with no bounds.
                            searchHint = ""
                            appliedSearchFilter.value = ""
                            orderNumberFilter.value = ""
                        },
                        { openDateRangePicker() },
                    )
                }
                Spacer(Modifier.weight(0.08f))
                DateFilterButton { openDateRangePicker() }
            }
            Spacer(Modifier.size(24.dp))
        } else {
            Spacer(Modifier.size(32.dp))
        }
    }

    /**
     * Renders one order as a card that holds only the items matching the status tab. A null
     * placeholder, or an order with no matching items, renders nothing. This is why the filtered
     * branch in LazyListContent looks back for the last order with a matching item. The year
     * heading appears when the order's year differs from both the current year and previousYear.
     */
    @Composable
    fun renderOrderCard(orders: OrderSummaryModel?, previousYear: Int) {
        val currentYear = Calendar.getInstance().get(Calendar.YEAR)
        if (orders != null) {
            val status = statusFilter.value
            val items = if (status != OrderListStatus.ALL_STATUS) {
                orders.items.filter { it.status == status }
            } else {
                orders.items
            }
            if (items.isNotEmpty()) {
                hasMorePages.value = orders.notice
                val year = DateUtils.getYear(DateUtils.parse(orders.releaseDate))
                // Mostra o ano só quando ele muda e não é o ano atual
                if ((year != currentYear) and (year != previousYear)) {
                    Row(Modifier.fillMaxWidth()) {
                        Text(
                            text = year.toString(),
                            modifier = Modifier.padding(16.dp),
                            textAlign = TextAlign.Start,
                            style = LocalAppTypography.current.label.large.copy(
                                color = LocalAppColors.current.neutral.darkest
                            ),
                        )
                    }
                }
                val date = DateUtils.formatDate(DateUtils.parse(orders.releaseDate)).replace(".", "")
                val details = ArrayList<OrderDetails>()
                // Adds one OrderDetails per product, so an item with three products adds three
                // rows. Each row carries that item's status and innerNumber.
                for (item in items) {
                    for (product in item.products) {
                        // Ordinals 1 and 5 both map to Separation. Ordinal 0 and any ordinal above
                        // 8 fall to PendingPayment.
                        val cardStatus = when (item.status.ordinal) {
                            1, 5 -> OrderCardStatus.Separation
                            2 -> OrderCardStatus.Cancelled
                            3 -> OrderCardStatus.OnTheWay
                            4 -> OrderCardStatus.OrderDelivered
                            6 -> OrderCardStatus.Withdrawal
                            7 -> OrderCardStatus.Withdrawn
                            8 -> OrderCardStatus.Delivered
                            else -> OrderCardStatus.PendingPayment
                        }
                        details.add(
                            OrderDetails(
                                imageUrl = product.urlImage,
                                productName = product.productName,
                                status = cardStatus,
                                orderNumber = item.innerNumber,
                                productCode = product.productCode,
                            )
                        )
                    }
                }
                // The detail screen is opened with the first of the order's unfiltered items, so
                // the number passed does not depend on the status tab. An order with no items
                // passes 0.
                OrderCard(Modifier.padding(horizontal = 8.dp), date, orders.identifier, details) {
                    // The detail screen takes the order's internal number and its display number.
                    eventBus.openDetailsById(orders.items.firstOrNull()?.innerNumber ?: 0L, orders.identifier)
                }
            }
        }
    }

    /**
     * Opens a date-range picker limited to past days. On confirm, it writes the formatted start
     * and end into the filter state, and that write triggers the reload in observeOrders.
     */
    private fun openDateRangePicker() {
        val constraintsBuilder =
            CalendarConstraints.Builder()
        val today = MaterialDatePicker.todayInUtcMilliseconds()

        // Only today and earlier days can be picked.
        constraintsBuilder.setValidator(DateValidatorPointBackward.before(today))

        val picker =
            MaterialDatePicker.Builder.dateRangePicker()
                .setCalendarConstraints(constraintsBuilder.build())
                .build()

        // The picker is shown through the child fragment manager, tagged with its own toString.
        // The listener is added right after showing and is in place by the time the user confirms.
        picker.show(childFragmentManager, picker.toString())
        picker.addOnPositiveButtonClickListener { selection ->
            val startDate = DateUtils.formatDate(Date(selection.first))
            val endDate = DateUtils.formatDate(Date(selection.second))
            // Written before the state fields below, so the recomposition they cause already reads
            // the new tag text.
            searchHint = "$startDate - $endDate"
            // Both keys of the date effect are set in the same callback on the main thread, so the
            // effect sees the start and the end together.
            appliedSearchFilter.value = endDate
            orderNumberFilter.value = startDate
        }
    }

    /**
     * A status tab: the label, and the product count on the selected one.
     */
    @Composable
    private fun StatusFilterChip(selected: Boolean, text: String, count: Int, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        val shape = RoundedCornerShape(16.dp)
        Box(
            Modifier
                .background(if (selected) colors.primary.main else colors.neutral.surface, shape)
                .border(1.dp, colors.primary.light, shape)
                .clickable { onClick() }
                .padding(horizontal = 12.dp, vertical = 6.dp)
        ) {
            Text(
                text = if (selected && count > 0) "$text ($count)" else text,
                style = LocalAppTypography.current.bold.size14.copy(
                    color = if (selected) colors.neutral.surface else colors.primary.main
                ),
            )
        }
    }

    /**
     * The applied date range, with a clear icon; tapping the text opens the date picker again.
     */
    @Composable
    private fun DateRangeTag(modifier: Modifier, text: String, onClear: () -> Unit, onClick: () -> Unit) {
        val colors = LocalAppColors.current
        Row(
            modifier
                .background(colors.neutral.light, RoundedCornerShape(16.dp))
                .padding(horizontal = 12.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Only the text reopens the picker. The close icon has its own click target, so
            // tapping it clears the range without opening the picker.
            Text(
                text = text,
                modifier = Modifier.weight(1f).clickable { onClick() },
                style = LocalAppTypography.current.regular.size14.copy(color = colors.neutral.dark),
            )
            Icon(
                painterResource(R.drawable.icon_outline_close_circle),
                null,
                Modifier.size(20.dp).clickable { onClear() },
                colors.primary.main,
            )
        }
    }
}
