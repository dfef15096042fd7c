/*
 * Shows a paged list of FAQ questions inside a permission-checked screen. createViewModel builds
 * the view model and attaches a FaqNavigation injected with this screen as its parameter, and
 * onViewModelReady then hands the screen to the view model through GetInstance. Rendering runs
 * renderContent, then FaqQuestionsContent, then Layout, which reads the view model's state, wires
 * error and state handling, and draws Toolbar above Body. Body collects the paging flow and shows
 * either a loading view or the list, and every user action goes back through the view model's
 * handleAction.
 */
package br.com.garnovel.feature_home.help.questions

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModel
import androidx.paging.LoadState
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.navigation.fragment.findNavController
import app.faq2.FaqComposables
import app.faq2.FaqErrorHandler
import app.faq2.FaqQuestionsViewState
import app.loading.LoadingContent
import app.navigation.FaqNavigation
import app.permission.BasePermissionScreen
import base.ScreenStateHandler
import app.userbar.Header
import com.artech.eaplic.garnovel.R
import faq3.FaqQuestionModel
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import ui.list.ListItemModel
import ui.list.ListSection

class FaqQuestionsScreen : BasePermissionScreen<QuestionsViewModel>() {

    @Composable
    override fun renderBody() = Unit

    @Composable
    override fun renderContent(viewModel: QuestionsViewModel) =
        FaqQuestionsContent(viewModel)

    @Composable
    override fun createViewModel(): ViewModel {
        // The navigation is attached here, before the view model is returned, so it is set before
        // any caller receives the view model.
        val viewModel: QuestionsViewModel by viewModels()
        val navigation: FaqNavigation by inject { parametersOf(this) }
        viewModel.navigation = navigation
        return viewModel
    }

    override fun onViewModelReady(viewModel: QuestionsViewModel) =
        viewModel.handleAction(
            FaqQuestionsViewAction.GetInstance(this)
        )

    @Composable
    fun FaqQuestionsContent(viewModel: QuestionsViewModel) {
        // A null state passes through as null, but a non-null state of another type makes this
        // cast throw.
        val state = viewModel.state as FaqQuestionsViewState?
        Layout(state, viewModel::handleAction)
    }

    @Composable
    fun Toolbar(
        title: String?,
        onBack: (FaqQuestionsViewAction) -> Unit,
        showCloseButton: Boolean?
    ) {
        // Without a title no header is shown
        if (title != null) {
            // Keyed on the screen, so the lambda stays the same across recompositions; closing
            // goes straight up the nav stack instead of sending an action.
            val onRightIconClick: () -> Unit = remember(this) {
                { findNavController().navigateUp() }
            }
            // Back sends Dismissal, and the lambda is rebuilt only when onBack changes.
            val backPress: () -> Unit = remember(onBack) {
                { onBack(FaqQuestionsViewAction.Dismissal) }
            }
            Header(
                title = title,
                showClose = showCloseButton ?: false,
                onCloseClick = onRightIconClick,
                onBackClick = backPress
            )
        }
    }

    @Composable
    fun Body(state: FaqQuestionsViewState?, action: (FaqQuestionsViewAction) -> Unit) {
        val pagingState = state?.faqQuestionsModelViewState
        val list = pagingState?.collectAsLazyPagingItems()
        // Only the refresh load counts, so appending further pages keeps the list on screen.
        val isRefreshing = list?.loadState?.refresh is LoadState.Loading
        val data = list?.itemSnapshotList?.items ?: listOf()
        // In preview (inspection) mode the loading view is skipped, so the list or the not-found
        // content is drawn.
        if (isRefreshing and !LocalInspectionMode.current) {
            LoadingContent()
        } else {
            FaqList(list, action, data)
        }
    }

    @Composable
    fun FaqList(
        paging: LazyPagingItems<FaqQuestionModel>?,
        onClick: (FaqQuestionsViewAction) -> Unit = {},
        data: List<FaqQuestionModel>
    ) {
        LazyColumn(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxSize()
        ) {
            // The empty check uses the snapshot, so a null paging source also lands here: with a
            // null state, list is null, isRefreshing is false, data is empty, and the not-found
            // content shows.
            if (data.isEmpty()) {
                item {
                    FaqComposables.searchNotFoundContent(this)
                }
            } else {
                paging?.let {
                    // Reading it[index] lets paging load more pages; null placeholders draw
                    // nothing.
                    items(it.itemCount) { index ->
                        val item = it[index]
                        if (item != null) {
                            Spacer(Modifier.height(16.dp))
                            ListSection(
                                emptyItem = ListItemModel(
                                    text = item.question,
                                    rightIcon = R.drawable.ic_line_arrow_right,
                                    onClick = { onClick(FaqQuestionsViewAction.NavigateToAnswer(item.code)) }
                                )
                            )
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun Layout(state: FaqQuestionsViewState?, action: (FaqQuestionsViewAction) -> Unit) {
        if (state != null) {
            // The error handler is remembered per screen instance, so recomposition keeps the same
            // handler; it sees each new error once, and the state handler shows loading and the
            // error dialog over the content.
            val errorHandler = remember(this) { FaqErrorHandler(this) }
            LaunchedEffect(state.error) { state.error?.let(errorHandler) }
            ScreenStateHandler.HandleState(this, state)
        }
        // The column is drawn even when state is null; the toolbar is then hidden and the body
        // shows the not-found content.
        Column(
            modifier = Modifier.fillMaxSize()
        ) {
            Toolbar(
                title = state?.title,
                onBack = action,
                showCloseButton = state?.showCloseButton
            )
            Body(
                state = state,
                action = action
            )
        }
    }
}
