/*
 * A Compose screen that lists prize draw winners page by page and lets the user pick a month and a
 * service. renderContent wires everything through BraleVexViewModel. Launched effects send the
 * start-up actions, start again when state.date or state.serviceType change, report the paging
 * load status and feed the service tabs from the loaded winners. The list body comes from
 * LazyWinnersListContent, which receives this screen, the state and onAction, and MonthPicker
 * opens while state.showDatePicker is set. Month and service names are read through the fragment's
 * getString, so they need the screen attached.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.AlertDialog
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import app.luckynumber.LuckyNumberInfoModel
import app.nav.callbacks.LifecycleCallbacks
import app.permission.BasePermissionScreen
import app.shimmer.shimmerModifier
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.userbar.Header
import base.ScreenStateHandler
import com.artech.eaplic.garnovel.R
import insurance.query.ProductType
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import java.util.Calendar

/**
 * Prize draw winners: the winners of the chosen month, filtered by the service the prize belongs
 * to, loaded page by page.
 */
class BraleVexScreen : BasePermissionScreen<BraleVexViewModel>() {

    /**
     * Resolves the view model and attaches a navigation that gets this screen as its parameter,
     * before the view model is used.
     */
    @Composable
    override fun createViewModel(): BraleVexViewModel {
        val viewModel = koinViewModel<BraleVexViewModel>()
        // The navigation gets this screen as its parameter, so going back leaves from here.
        val navigation: LifecycleCallbacks by inject { parametersOf(this@BraleVexScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * Left empty: loading starts from the launched effects in renderContent.
     */
    override fun onViewModelReady(viewModel: BraleVexViewModel) {
    }

    @Composable
    override fun renderBody() {
    }

    @Composable
    override fun renderContent(viewModel: BraleVexViewModel) {
        val state = viewModel.state
        // Remembered per view model, so every child and effect gets the same lambda instance
        // across recompositions.
        val onAction: (BraleVexAction) -> Unit = remember(viewModel) { { viewModel.dispatch(it) } }

        // The screen reference comes first, since the month names are read through it.
        LaunchedEffect(true) {
            // Keyed on a constant, so it runs once each time the screen enters composition and is
            // not restarted by state changes.
            LoadWinnersCoroutine(onAction, this@BraleVexScreen)(this)
        }
        // A new month or service builds a new pager, and the month's name follows.
        LaunchedEffect(state.date, state.serviceType) {
            // A change of either key cancels the running coroutine and starts a new one with the
            // current state.
            EmitStateCoroutine(onAction, state)(this)
        }

        // Null while the state holds no pager; then both flags below are false.
        val winners = state.responseList?.collectAsLazyPagingItems()
        val isLoading = winners?.loadState?.refresh is LoadState.Loading
        val isPagingError = winners?.loadState?.refresh is LoadState.Error
        // Paging status goes back to the view model whenever the items object or either flag
        // changes; for example, refresh moving from Loading to NotLoading sends isLoading false.
        LaunchedEffect(winners, isLoading, isPagingError) {
            onAction(BraleVexAction.GetInfoPaging(winners, isLoading, isPagingError))
        }
        // The service tabs come from the loaded winners while no service filter is chosen.
        val loaded = winners?.itemSnapshotList?.items.orEmpty()
        // Keyed on the loaded list, so it fires again as pages arrive. Once a service is chosen,
        // serviceType is no longer null and no new service list is sent.
        LaunchedEffect(loaded) {
            if (state.serviceType == null && loaded.isNotEmpty()) {
                onAction(BraleVexAction.SetServiceList(loaded))
            }
        }

        // The shared handler's loading display is off; state.isLoading is handed to the list
        // content instead.
        ScreenStateHandler.HandleState(this, state, showLoading = false)

        Column(modifier = Modifier.fillMaxSize()) {
            Header(
                title = stringResource(R.string.drawing_winners),
                showClose = false,
                onBackClick = DefaultActionEmitter(onAction)
            )
            // The lazy content is built from the loaded snapshot rather than from the paging
            // items, with this screen, the state and onAction handed along.
            LazyColumn(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(horizontal = 16.dp),
                content = LazyWinnersListContent(
                    isLoading = state.isLoading,
                    winners = loaded,
                    showListWhenEmpty = false,
                    state = state,
                    screen = this@BraleVexScreen,
                    onAction = onAction
                )
            )
        }

        // The picker exists only while showDatePicker is set; both of its callbacks are built
        // around onAction.
        if (state.showDatePicker) {
            MonthPicker(
                onPicked = EmitIndexedActionPair(onAction),
                onDismiss = EmitDismissActionThunk(onAction)
            )
        }
    }

    /**
     * The twelve months before the current one, newest first, each picked as (month, year).
     */
    @Composable
    private fun MonthPicker(onPicked: (Int, Int) -> Unit, onDismiss: () -> Unit) {
        // Remembered, so the list is computed once per picker. The calendar is moved back one
        // month before each read, which leaves the current month out: opened in March, the list
        // runs from February down to March of the previous year. Calendar.MONTH is zero-based,
        // hence the +1 to match monthName.
        val months = remember {
            val calendar = Calendar.getInstance()
            (1..12).map {
                calendar.add(Calendar.MONTH, -1)
                Pair(calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.YEAR))
            }
        }
        // The dialog has only a buttons slot. Tapping outside or pressing back calls onDismiss,
        // and a pick only calls onPicked, so the dialog stays until state.showDatePicker is
        // cleared.
        AlertDialog(
            onDismissRequest = onDismiss,
            buttons = {
                Column(modifier = Modifier.padding(16.dp)) {
                    months.forEach { (month, year) ->
                        TextButton(onClick = { onPicked(month, year) }) {
                            Text(text = "${monthName(month)} $year")
                        }
                    }
                }
            }
        )
    }

    /**
     * Takes a 1-based month as produced by MonthPicker; any value outside 1..12 gives an empty
     * name.
     */
    private fun monthName(month: Int): String = when (month) {
        1 -> getString(R.string.month_date_picker_january)
        2 -> getString(R.string.month_date_picker_february)
        3 -> getString(R.string.month_date_picker_march)
        4 -> getString(R.string.month_date_picker_april)
        5 -> getString(R.string.month_date_picker_may)
        6 -> getString(R.string.month_date_picker_june)
        7 -> getString(R.string.month_date_picker_july)
        8 -> getString(R.string.month_date_picker_august)
        9 -> getString(R.string.month_date_picker_september)
        10 -> getString(R.string.month_date_picker_october)
        11 -> getString(R.string.month_date_picker_november)
        12 -> getString(R.string.month_date_picker_december)
        else -> ""
    }

    /**
     * The when has no else, so the compiler requires every ProductType to be listed; adding one
     * breaks the build until it gets a title here.
     */
    fun rewardTitle(service: ProductType): String = when (service) {
        ProductType.PREMIUM_PROTECTION -> getString(R.string.award_protection)
        ProductType.PREMIUM_WARRANTY -> getString(R.string.award_guarantee)
        ProductType.MULTI_INSURANCE -> getString(R.string.multi_insurance)
        ProductType.PREMIUM_TRUCK -> getString(R.string.award_truck)
    }

    @DrawableRes
    fun rewardIconRes(service: ProductType): Int = when (service) {
        ProductType.MULTI_INSURANCE -> R.drawable.icon_outline_shield_multiple
        ProductType.PREMIUM_TRUCK -> R.drawable.icon_outline_truck_reward
        else -> R.drawable.icon_outline_reward
    }

    /**
     * One winner: the draw number and prize, the date, the branch, the lucky number and the
     * winner's name. While isLoading the texts shimmer.
     */
    @Composable
    fun WinnerCard(
        drawingNumber: String,
        title: String,
        date: String,
        @DrawableRes rewardImage: Int,
        branch: String,
        luckyNumber: String,
        personName: String,
        onClick: () -> Unit,
        isLoading: Boolean = false
    ) {
        // The whole card is one click target; it has no elevation and relies on the 1.5dp border
        // for its outline.
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .clickable(onClick = onClick),
            shape = RoundedCornerShape(8.dp),
            border = BorderStroke(1.5.dp, LocalAppColors.current.primary.light),
            elevation = 0.dp
        ) {
            Column(modifier = Modifier.padding(16.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Icon(
                        painter = painterResource(rewardImage),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = LocalAppColors.current.primary.main
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // The title takes the row's spare width, so the draw number stays at the right
                    // end.
                    Text(
                        text = title,
                        modifier = Modifier.weight(1f).shimmerModifier(isLoading),
                        style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray1)
                    )
                    // The draw number has no shimmer, unlike the texts around it.
                    WinnerNumber(drawingNumber)
                }
                Spacer(modifier = Modifier.size(8.dp))
                Text(
                    text = date,
                    modifier = Modifier.shimmerModifier(isLoading),
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
                )
                Text(
                    text = branch,
                    modifier = Modifier.shimmerModifier(isLoading),
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2)
                )
                Spacer(modifier = Modifier.size(8.dp))
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(
                        text = luckyNumber,
                        modifier = Modifier.shimmerModifier(isLoading),
                        style = LocalAppTypography.current.extraBold.size18.copy(color = LocalAppColors.current.primary.main)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    // weight(1f) lets the name take the width the lucky number leaves.
                    Text(
                        text = personName,
                        modifier = Modifier.weight(1f).shimmerModifier(isLoading),
                        style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray1)
                    )
                }
            }
        }
    }

    /**
     * Draw number label, bold in the dark primary color.
     */
    @Composable
    fun WinnerNumber(label: String) {
        Text(
            text = label,
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.dark)
        )
    }

    /**
     * The service tabs: "all" first, then one per service of the loaded winners. selectedIndex is
     * the position of the chosen tab, -1 for "all".
     */
    @Composable
    fun WinnersList(
        winners: List<LuckyNumberInfoModel>,
        onIndexSelected: (Int?) -> Unit,
        onWinnerSelected: (BraleVexAction) -> Unit,
        entries: List<ProductType>?,
        selectedIndex: Int,
        pageIndex: Int?
    ) {
        // Remembered against both callbacks, so a new dispatcher is built only when one of them
        // changes.
        val dispatcher = remember(onWinnerSelected, onIndexSelected) {
            ActionDispatcher(onWinnerSelected, onIndexSelected)
        }
        // A null index is passed on as -1, the value used for the all tab.
        val onItemSelected: (Int?, Int?) -> Unit = { index, value -> dispatcher(index ?: -1, value) }
        // Without winners and without a chosen service there is nothing to filter.
        if (winners.isEmpty() && pageIndex == null) return
        LazyRow(modifier = Modifier.padding(vertical = 16.dp)) {
            item {
                // The first item always leads the row and is built from the same two callbacks as
                // the service tabs.
                SelectorRow(
                    modifier = Modifier.padding(end = 8.dp),
                    title = stringResource(R.string.drawing_winners),
                    onClick = EmitSelectionCallback(onWinnerSelected, onItemSelected)
                )
            }
            // A null entries list leaves only the first item; each tab's index is its position in
            // entries, which is what selectedIndex is compared with.
            entries.orEmpty().forEachIndexed { index, productType ->
                item {
                    Row(
                        modifier = Modifier
                            .padding(end = 8.dp)
                            .clickable(onClick = EmitTeamSelectionCallback(onWinnerSelected, onItemSelected, index, productType)),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Example: selectedIndex 2 highlights the third service tab, and -1
                        // highlights none of them.
                        IconLabel(
                            index = if (index == selectedIndex) 1 else 0,
                            label = rewardTitle(productType)
                        )
                    }
                }
            }
        }
    }

    /**
     * A tab label; index 1 marks the selected one.
     */
    @Composable
    fun IconLabel(index: Int, label: String) {
        // Any index other than 1 draws the label in gray.
        Text(
            text = label,
            modifier = Modifier.padding(horizontal = 12.dp, vertical = 8.dp),
            style = LocalAppTypography.current.bold.size14.copy(
                color = if (index == 1) LocalAppColors.current.primary.main else LocalAppColors.current.neutral.gray2
            )
        )
    }

    @Composable
    fun SelectorRow(modifier: Modifier, title: String, onClick: () -> Unit) {
        // The caller's modifier comes before clickable, so padding it adds lies outside the touch
        // area.
        Row(
            modifier = modifier.clickable(onClick = onClick),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(vertical = 8.dp),
                style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.primary.dark)
            )
            Icon(
                painter = painterResource(R.drawable.icon_outline_chevron_down),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = LocalAppColors.current.primary.main
            )
        }
    }

    /**
     * The month whose draws are shown; a tap opens the month picker.
     */
    @Composable
    fun ActionButtons(onClick: () -> Unit, range: Pair<Int, Int>?, title: String) {
        // Only the year is taken from range, whose first value is not read. A title of May with
        // range (5, y) reads "May y"; an empty title shows only the year, a null range only the
        // title, and both missing give an empty label.
        SelectorRow(
            modifier = Modifier.fillMaxWidth().padding(bottom = 16.dp),
            title = listOfNotNull(title.ifEmpty { null }, range?.second?.toString()).joinToString(" "),
            onClick = onClick
        )
    }

    @Composable
    fun EmptyState() {
        // Centered across the full width, with a large gray reward icon above the empty message.
        Column(
            modifier = Modifier.fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Icon(
                painter = painterResource(R.drawable.icon_outline_reward),
                contentDescription = null,
                modifier = Modifier.size(56.dp),
                tint = LocalAppColors.current.neutral.gray3
            )
            Text(
                text = stringResource(R.string.drawing_winners_empty),
                style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray2)
            )
        }
    }
}
