/*
 * A help-subject screen that shows a searchable list of FAQ entries, driven by a
 * HelpSubjectViewModel taken from Koin. The view model gets its FaqNavigation at creation and
 * receives two argument actions once it is ready. On each composition the screen reads the view
 * model state, toggles bottom navigation from the keyboard state, and draws a header with a search
 * field above the content. The content is either the subject's own FAQ list (when bodyScreen is
 * true) or paged search results. All user input flows back as SubjectAction values through
 * viewModel::handleAction.
 */
package br.com.garnovel.feature_home.help.subject

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.delay
import app.permission.BasePermissionScreen
import base.KeyboardState
import base.ScreenStateHandler
import br.com.garnovel.feature_home.help.subject.SubjectAction.ChangeBodyScreen
import br.com.garnovel.feature_home.help.subject.SubjectAction.FillTextInput
import br.com.garnovel.feature_home.help.subject.SubjectAction.GetTalnoToCodeArgument
import br.com.garnovel.feature_home.help.subject.SubjectAction.GetFaqTitleArgument
import br.com.garnovel.feature_home.help.subject.SubjectAction.GetQuestionByDescription
import br.com.garnovel.feature_home.help.subject.SubjectAction.ResetEvent
import br.com.garnovel.feature_home.help.subject.SubjectAction.UpdateIsEmpty
import com.artech.eaplic.garnovel.R
import app.ui.icontextrow.IconTextRow
import app.fragments.setBottomNavigationEnabled
import app.help.NeedHelpCard
import faq3.FaqModel
import app.navigation.FaqNavigation
import org.koin.android.ext.android.inject
import org.koin.androidx.compose.getViewModel
import org.koin.core.parameter.parametersOf
import app.search.ui.SearchBar
import search.SearchBarModel
import app.shimmer.SkeletonList
import talnoto.SubjectViewState
import talnoto.FaqItemsContent
import theme.LocalCustomColors
import theme.LocalCustomTypography
import app.userbar.Header
import extensions.orFalse
import app.util.containsNonLetters

class TalnoToScreen : BasePermissionScreen<HelpSubjectViewModel>() {

    @Composable
    override fun renderBody() {
    }

    /**
     * Navigation is injected with this screen as its parameter and attached before the view model
     * is returned, so it is in place before any action runs.
     */
    @Composable
    override fun createViewModel(): HelpSubjectViewModel {
        val viewModel = getViewModel<HelpSubjectViewModel>()
        val navigation: FaqNavigation by inject { parametersOf(this) }
        viewModel.attachNavigation(navigation)
        return viewModel
    }

    /**
     * The title argument is dispatched before the code argument; both hand the screen itself to
     * the view model.
     */
    override fun onViewModelReady(viewModel: HelpSubjectViewModel) {
        viewModel.handleAction(GetFaqTitleArgument(this))
        viewModel.handleAction(GetTalnoToCodeArgument(this))
    }

    @Composable
    override fun renderContent(viewModel: HelpSubjectViewModel) {
        Screen(viewModel)
    }

    @Composable
    fun Screen(viewModel: HelpSubjectViewModel) {
        // State is read fresh on each recomposition, so the title and search text fall back to
        // empty strings whenever they are null.
        val state = viewModel.state
        updateDrawerState()

        Column {
            SearchBar(state.title ?: "", state.searchInput ?: "", viewModel::handleAction)
            ShowContent(state, viewModel::handleAction)
        }
    }

    @Composable
    fun updateDrawerState() {
        // A null keyboardState counts as closed, so bottom navigation stays enabled.
        val isKeyboardOpen = keyboardState?.value == KeyboardState.Opened
        setBottomNavigationEnabled(!isKeyboardOpen)
    }

    /**
     * A loading state wins over an empty list, so the skeleton shows even when faqItems is empty;
     * only a finished load with no items shows the empty state.
     */
    @Composable
    fun Body(isLoading: Boolean, faqItems: List<FaqModel>, onAction: (SubjectAction) -> Unit) {
        if (isLoading) {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                SkeletonList()
            }
        } else if (faqItems.isEmpty()) {
            EmptyState(
                title = stringResource(R.string.search_no_result_found_title_init),
                description = stringResource(R.string.cant_access_help_central_text),
                onAction = onAction
            )
        } else {
            FaqList(faqItems, onAction)
        }
    }

    @Composable
    fun ShowContent(state: SubjectViewState?, onAction: (SubjectAction) -> Unit) {
        // Screen-level state handling runs before and independently of which body is chosen, and
        // only for a non-null state.
        state?.let {
            ScreenStateHandler.HandleState(screen = this, state = it, onDismiss = {}, isFullScreen = false)
        }

        // A non-null state without bodyScreen shows search results. A null state renders
        // nothing here.
        if (state?.bodyScreen == true) {
            Body(state.isLoading, state.listFaqModel ?: emptyList(), onAction)
        } else {
            state?.let {
                Results(state = it, onAction = onAction)
            }
        }
    }

    @Composable
    fun SearchBar(title: String, searchInput: String, onAction: (SubjectAction) -> Unit) {
        Header(
            title = title,
            showClose = false,
            showBack = true,
            onBackClick = { findNavController().popBackStack() }
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(LocalCustomColors.current.primary.dark)
        ) {
            Text(
                stringResource(R.string.how_can_we_help),
                style = LocalCustomTypography.current.body.regular.copy(
                    color = LocalCustomColors.current.primary.light,
                    textAlign = TextAlign.Center
                ),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp)
            )
            SearchBar(
                SearchBarModel(
                    modifier = Modifier.padding(16.dp),
                    value = searchInput,
                    onValueChanged = {
                        trackEvent("need_help", "search")
                        if (!it.containsNonLetters() or it.isBlank()) {
                            onAction.invoke(FillTextInput(it))
                            onAction.invoke(ChangeBodyScreen(it.isBlank()))
                        }
                    },
                    hint = stringResource(R.string.what_is_your_question_hint),
                    onIconCloseClick = {
                        onAction.invoke(FillTextInput(""))
                        onAction.invoke(ChangeBodyScreen(true))
                    }
                ),
                color = LocalCustomColors.current.primary.dark
            )
        }
    }

    @Composable
    fun EmptyState(title: String, description: String, onAction: (SubjectAction) -> Unit = {}) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize()
        ) {
            // The 0.4 and 1 weights split the free height, so the icon row sits near the top third
            // and the help card is pushed to the bottom.
            Spacer(modifier = Modifier.weight(0.4f))
            IconTextRow(R.drawable.ic_line_search_off, title, description)
            Spacer(modifier = Modifier.height(32.dp))
            Spacer(modifier = Modifier.weight(1f))
            // The help card only sends ResetEvent, whichever empty state shows it.
            NeedHelpCard(onClick = { onAction.invoke(ResetEvent) })
        }
    }

    @Composable
    fun FaqList(faqItems: List<FaqModel>, onItemClick: (SubjectAction) -> Unit) {
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = 16.dp)
        ) {
            // Each row calls FaqItemsContent with the whole list and its index inside the
            // LazyItemScope.
            items(faqItems.size) { index ->
                FaqItemsContent(faqItems, onItemClick)(this, index)
            }
        }
    }

    @Composable
    fun Results(state: SubjectViewState, onAction: (SubjectAction) -> Unit) {
        LaunchedEffect(state.searchInput) {
            val input = state.searchInput
            // Keyed on searchInput, so each keystroke cancels the pending delay and restarts it;
            // only input left unchanged for the full delay reaches GetQuestionByDescription. Null
            // input or a repeat of checkSearch triggers no query.
            if (input == null || input == state.checkSearch) return@LaunchedEffect

            // Three characters query after 500 ms and longer input after 750 ms; both first clear
            // the empty flag. Shorter input starts no query here. For example, typing "tax" waits
            // 500 ms, and a fourth key within that time restarts with a 750 ms wait.
            when {
                input.length == 3 -> {
                    onAction(UpdateIsEmpty(false))
                    delay(500)
                    onAction(GetQuestionByDescription(input))
                }

                input.length > 3 -> {
                    onAction(UpdateIsEmpty(false))
                    delay(750)
                    onAction(GetQuestionByDescription(input))
                }

                else -> {}
            }
        }

        // With no paging flow, nothing is collected: isLoading is false and items is empty.
        val questions = state.faqQuestionsData?.collectAsLazyPagingItems()
        // Only the refresh load state counts as loading, so appending further pages does not bring
        // back the skeleton.
        val isLoading = questions?.loadState?.refresh is LoadState.Loading
        val items = questions?.itemSnapshotList?.items ?: emptyList()

        // The empty state is drawn in addition to the column below, not instead of it.
        if (state.isEmpty == true) {
            EmptyState(
                title = stringResource(R.string.search_no_result_found_title),
                description = stringResource(R.string.search_question_empty_description_text),
                onAction = onAction
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            if (isLoading) {
                SkeletonList()
            }

            val input = state.searchInput
            // One or two characters mark the results empty and send ResetEvent. These calls, like
            // the one in the next branch, run in the composition body rather than in an effect, so
            // each recomposition with such input sends them again.
            if (input?.length == 1 || input?.length == 2) {
                onAction(UpdateIsEmpty(true))
                onAction(ResetEvent)
            } else if (items.isEmpty() && state.hasSearched.orFalse() && !isLoading) {
                onAction(UpdateIsEmpty(true))
            } else {
                LazyColumn(modifier = Modifier.width(maxOf(600.dp))) {
                    if (questions != null) {
                        // The row count comes from itemCount on the live paging items, not from
                        // the snapshot list used for the empty check.
                        items(questions.itemCount) { index ->
                            with(SubjectItemsList(questions, onAction)) { invoke(index) }
                        }
                    }
                }
            }
        }
    }
}
