/*
 * Shows the user's balance and a paged history of balance documents, with a FAQ entry under the
 * list. The view model comes from Koin with navigation callbacks attached, then renderContent,
 * showScreen and showContent read its state and pass its dispatch function down as the action
 * callback. showContent dispatches load actions while the balance or the paging flow in the state
 * is null. Otherwise it collects the flow into LazyPagingItems and hands them through showExtract
 * to showPagedList. Every user tap is turned into a BalanceAction and sent back to the view model.
 */
package br.com.garnovel.feature_my_account.balance

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.addresses.selectableItem
import com.artech.eaplic.garnovel.R
import balance.BalanceDocumentsModel
import errors.RequestException
import kotlinx.coroutines.flow.Flow
import app.nav.callbacks.LifecycleCallbacks
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.koinViewModel
import org.koin.core.parameter.parametersOf
import app.balance2.BalanceViewState
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.userbar.Header
import extensions.orFalse

/**
 * Screen showing the balance and the paged extract history.
 */
class BalanceExtractScreen :
    BasePermissionScreen<BalanceExtractViewModel>()
{

    /**
     * Composables that take the screen instance as a parameter instead of being members.
     */
    companion object {
        /**
         * Centred empty-state block with a 56dp money icon and the empty-document message.
         */
        @Composable
        fun showEmptyState(screen: BalanceExtractScreen) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Icon(
                    painter = painterResource(R.drawable.icon_outline_money),
                    contentDescription = stringResource(R.string.garnovel_balance),
                    modifier = Modifier.size(56.dp),
                    tint = AppColorsLocal.LocalAppColors.current.neutral.gray3
                )
                Spacer(Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.garnovel_document_empty),
                    style = AppTypographyLocal.LocalAppTypography.current.bold.size14.copy(
                        color = AppColorsLocal.LocalAppColors.current.neutral.gray2
                    )
                )
            }
        }

        /**
         * The click lambda is remembered with onAction as its key, so it is only rebuilt when the
         * callback changes; a tap dispatches ShowFeedbackAction.
         */
        @Composable
        fun showFaqButton(
            screen: BalanceExtractScreen,
            onAction: (BalanceAction) -> Unit
        ) {
            selectableItem(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 16.dp),
                title = stringResource(
                    id = R.string.balance_extract_faq_label // FAQ Button
                ),
                onClick = remember(onAction) { { onAction(BalanceAction.ShowFeedbackAction) } },
                icon = R.drawable.square_icon_cards_doubt,
            )
        }
    }

    /**
     * Entry point called by the base screen; it only delegates to showScreen.
     */
    @Composable
    override fun renderContent(viewModel: BalanceExtractViewModel) {
        showScreen(viewModel)
    }

    /**
     * Gets the view model from Koin, then resolves LifecycleCallbacks through a lazy inject
     * delegate, so the lookup happens when attachNavigation reads it.
     */
    @Composable
    override fun createViewModel(): BalanceExtractViewModel {
        val viewModel = koinViewModel<BalanceExtractViewModel>()
        // The screen itself is passed as the parameter for resolving the navigation. Because
        // attachNavigation runs whenever this composes, the ViewModel may receive it more than once.
        val navigation: LifecycleCallbacks by inject { parametersOf(this@BalanceExtractScreen) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * Load flags come from the paging load states, and a null pagingItems makes both flags false.
     * For example, refresh Loading leaves out the list entirely, while append Loading keeps the
     * list and turns on its loader.
     */
    @Composable
    fun showPagedList(
        modifier: Modifier = Modifier,
        pagingItems: LazyPagingItems<BalanceDocumentsModel>?,
        onAction: (BalanceAction) -> Unit = {},
        flow: Flow<PagingData<BalanceDocumentsModel>>? = null
    ) {
        val isRefreshLoading = pagingItems?.loadState?.refresh is LoadState.Loading
        val isAppendLoading = pagingItems?.loadState?.append is LoadState.Loading

        // This runs during composition whenever the refresh state is Error. Only RequestException
        // errors are passed to showError, other error types are not shown here, and any exception
        // thrown while handling it goes to reportError.
        if (pagingItems?.loadState?.refresh is LoadState.Error) {
            try {
                val error = (pagingItems?.loadState?.refresh as LoadState.Error).error
                if (error is RequestException) {
                    showError(error)
                }
            } catch (e: Exception) {
                reportError(e)
            }
        }

        // Placeholder while the extract flow is not available yet (or in previews)
        val showPlaceholder = (flow == null) or LocalInspectionMode.current
        // `or` evaluates both sides. The spinner is drawn next to the list below, not in place of
        // it.
        if (showPlaceholder) {
            CircularProgressIndicator()
        }

        // The list is rebuilt with showLoader set from the append state, so items already loaded
        // stay visible while the next page loads.
        if (!isRefreshLoading) {
            LazyColumn(modifier = modifier) {
                // The content object is built on every composition and applied to this
                // LazyListScope, starting at index 0 and receiving the same action callback for
                // item clicks.
                BalanceLazyColumnContent(
                    pagingItems = pagingItems,
                    screen = this@BalanceExtractScreen,
                    index = 0,
                    onItemClick = onAction,
                    showLoader = isAppendLoading
                ).invoke(this)
            }
        }
    }

    /**
     * Left empty; this screen's UI is drawn through renderContent.
     */
    @Composable
    override fun renderBody() {
    }

    /**
     * No setup is done when the view model becomes ready.
     */
    override fun onViewModelReady(viewModel: BalanceExtractViewModel) {
    }

    @Composable
    fun showScreen(viewModel: BalanceExtractViewModel) {
        // The view model's dispatch is passed as a method reference, so every BalanceAction from
        // the UI reaches it.
        showContent(viewModel.state, viewModel::dispatch)
    }

    /**
     * state may be null before the view model has produced one. In that case the handler is
     * skipped, both load actions are dispatched, and the extract area receives null data.
     */
    @Composable
    fun showContent(
        state: BalanceViewState?,
        action: (BalanceAction) -> Unit
    ) {
        state?.let {
            // The no-op lambda is the handler's third argument, so that callback does nothing on
            // this screen.
            ScreenStateHandler.HandleState(this, it, {})
        }

        // Request whatever has not been loaded yet
        LaunchedEffect(state?.balance == null) {
            if (state?.balance == null) {
                action(BalanceAction.LoadAction)
            }
        }
        // Likewise, LoadExtract is requested once each time the extract becomes unset.
        LaunchedEffect(state?.pagingBalanceExtractModel == null) {
            if (state?.pagingBalanceExtractModel == null) {
                action(BalanceAction.LoadPagingAction)
            }
        }

        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            showTitleBar(onAction = action)
            // orFalse treats a missing state or flag as not loading.
            val isLoading = state?.isLoading.orFalse()
            val balance = state?.balance
            // The flow is collected only when it exists, and the same flow is also passed on so
            // showPagedList can tell whether it is still missing.
            val pagingItems = state?.pagingBalanceExtractModel?.collectAsLazyPagingItems()
            showExtract(isLoading, balance, pagingItems, action, state?.pagingBalanceExtractModel)
        }
    }

    /**
     * Stacks the header, the history title, the list and the FAQ entry. The list gets weight 1f,
     * so it takes the height left over by the others.
     */
    @Composable
    fun showExtract(
        isLoading: Boolean,
        balance: Double?,
        pagingItems: LazyPagingItems<BalanceDocumentsModel>?,
        onAction: (BalanceAction) -> Unit = {},
        flow: Flow<PagingData<BalanceDocumentsModel>>? = null
    ) {
        Column(
            modifier = Modifier.fillMaxWidth()
        ) {
            // Computed here as well because the FAQ visibility below needs it outside
            // showPagedList.
            val isRefreshLoading = pagingItems?.loadState?.refresh is LoadState.Loading
            showBalanceHeader(isLoading, balance)
            showHistoryTitle()
            showPagedList(Modifier.weight(1f), pagingItems, onAction, flow)
            // The FAQ entry is hidden while the list refreshes and animates back in once the
            // refresh is no longer loading.
            AnimatedVisibility(visible = !isRefreshLoading) {
                Spacer(Modifier.weight(1f))
                showFaqButton(this@BalanceExtractScreen, onAction)
            }
        }
    }

    /**
     * Back dispatches BackAction and the info icon dispatches ReloadAction. Each click lambda is
     * remembered with onAction as its key.
     */
    @Composable
    fun showTitleBar(
        onAction: (BalanceAction) -> Unit = {}
    ) {
        val title = stringResource(R.string.garnovel_balance)

        Header(
            title = title,
            showClose = false,
            showBack = true,
            showInfo = true,
            onBackClick = remember(onAction) { { onAction(BalanceAction.BackAction) } },
            onInfoClick = remember(onAction) { { onAction(BalanceAction.ReloadAction) } }
        )
    }

    /**
     * Section title preceded by a 6x24dp rounded accent bar in the primary colour.
     */
    @Composable
    fun showHistoryTitle() {
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                Modifier
                    .size(6.dp, 24.dp)
                    .clip(RoundedCornerShape(20.dp))
                    .background(AppColorsLocal.LocalAppColors.current.primary.medium)
            )
            Text(
                text = stringResource(R.string.balance_extract_history),
                modifier = Modifier
                    .padding(
                        start = 8.dp
                    ),
                style = AppTypographyLocal.LocalAppTypography.current.extraBold.size18.copy(
                    color = AppColorsLocal.LocalAppColors.current.neutral.gray1
                )
            )
        }
    }

    /**
     * Box stacks its children in order, so the 86dp dark band is painted at the top of the grey
     * area first. The balance card, inset by its 16dp padding, is then drawn over the band.
     */
    @Composable
    fun showBalanceHeader(isLoading: Boolean, balance: Double?) {
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(AppColorsLocal.LocalAppColors.current.neutral.gray4)
        ) {
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(86.dp)
                    .background(AppColorsLocal.LocalAppColors.current.primary.dark)
            )
            showBalanceCard(isLoading, balance)
        }
    }

    /**
     * isLoading is passed to the card as its showLoader flag, so the amount shimmers while the
     * state is loading; the card has a 1.5dp light border and no elevation.
     */
    @Composable
    fun showBalanceCard(isLoading: Boolean, balance: Double?) {
        Card(
            modifier = Modifier.padding(16.dp),
            shape = RoundedCornerShape(8.dp),
            backgroundColor = AppColorsLocal.LocalAppColors.current.neutral.gray5,
            border = BorderStroke(1.5.dp, AppColorsLocal.LocalAppColors.current.primary.light),
            elevation = 0.dp
        ) {
            BalanceCard(isLoading, balance)()
        }
    }

}
