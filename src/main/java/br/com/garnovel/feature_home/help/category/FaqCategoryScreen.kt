/*
 * Presents a help screen where a search bar sits above either a list of FAQ categories and
 * questions or paged search results, and the choice follows the view model's state. Every user
 * action becomes a FaqCategoryEvent sent to the view model's onAction; the screen never changes
 * that state directly. The framework calls createViewModel to attach navigation, then
 * onViewModelReady to send the setup events, then renderContent, which leads to renderScreen,
 * renderSearchBar and renderCategoryContent. The same view model instance and a main-thread
 * coroutine scope are shared with the feature-flag callback, report.
 */
package br.com.garnovel.feature_home.help.category

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.artech.eaplic.garnovel.R
import extensions.orFalse
import faq3.FaqQuestionModel
import faqcategory.FaqCategoryViewState
import faqcategory.FaqFragmentStoreOwnerGetter
import faqcategory.FaqViewModelInjector
import app.format.ErrorReporter
import app.fragments.addBackPressedCallback
import app.fragments.setBottomNavigationEnabled
import app.help.NeedHelpCard
import app.ui.icontextrow.IconTextRow
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import app.permission.BasePermissionScreen
import base.KeyboardState
import base.ScreenStateHandler
import search.SearchBarModel
import app.search.ui.SearchBar
import app.shimmer.SkeletonItem
import app.shimmer.SkeletonList
import theme.LocalCustomColors
import theme.LocalCustomTypography
import app.userbar.Header
import app.util.containsNonLetters

class FaqCategoryScreen : BasePermissionScreen<HelpCategoryViewModel>(), ErrorReporter {

    /**
     * Runs on the main dispatcher and is only used by report; onDestroy cancels it, so a refresh
     * still waiting out its delay is dropped.
     */
    private val scope = CoroutineScope(Dispatchers.Main)

    /**
     * Created lazily by the fragment viewModels delegate, so createViewModel, onDestroy and report
     * all reach the same instance.
     */
    private val viewModelLazy by viewModels<HelpCategoryViewModel>()

    @Composable
    override fun renderBody() {}

    override fun onDestroy() {
        super.onDestroy()
        scope.cancel()
        // The scroll reset is sent straight to the view model, so it does not depend on the
        // coroutine scope that was just cancelled.
        viewModelLazy.onAction(FaqCategoryEvent.ScrollToTop)
    }

    @Composable
    override fun renderContent(viewModel: HelpCategoryViewModel) {
        renderScreen(viewModel)
    }

    @Composable
    override fun createViewModel(): HelpCategoryViewModel {
        val chatCallbacks: Any by lazy(
            LazyThreadSafetyMode.SYNCHRONIZED,
            FaqViewModelInjector(this, FaqFragmentStoreOwnerGetter(this))
        )
        val viewModel: HelpCategoryViewModel = viewModelLazy
        // Navigation must be set before the instance is returned, because onViewModelReady then
        // sends events that may navigate.
        viewModel.navigation = chatCallbacks
        return viewModelLazy
    }

    override fun onViewModelReady(viewModel: HelpCategoryViewModel) {
        // The reference screen and context are sent before any other event, so the later handlers
        // can rely on them.
        viewModel.onAction(FaqCategoryEvent.GetReferenceScreen(this))
        viewModel.onAction(FaqCategoryEvent.InitContext(context))
        viewModel.onAction(FaqCategoryEvent.OpenFaqSearch)
        trackScreenView("need_help")
        // A null value is treated like false here, so the category body is shown and the questions
        // are reloaded.
        val isFaqAnswerPreviousDestination = viewModel.state.isFaqAnswerPreviousDestination

        if (isFaqAnswerPreviousDestination == true) {
            // When coming back from an answer, the search results stay visible and no reload
            // happens. The flag is cleared so the next ready call goes back to the category body.
            viewModel.onAction(FaqCategoryEvent.ChangeBodyScreen(false))
            viewModel.onAction(FaqCategoryEvent.ChangeIsFaqAnswerPreviousDestination(false))
        } else {
            viewModel.onAction(FaqCategoryEvent.ChangeBodyScreen(true))
            viewModel.onAction(FaqCategoryEvent.ReloadQuestions)
        }
    }

    @Composable
    fun renderScreen(viewModel: HelpCategoryViewModel) {

        val state = viewModel.state

        // Back presses are handled by the view model through OpenPaymentDetails, not by the
        // default fragment back behaviour.
        addBackPressedCallback(viewLifecycleOwner) {
            viewModel.onAction(FaqCategoryEvent.OpenPaymentDetails)
        }

        // Called on every recomposition, so the bottom navigation follows the keyboard state while
        // the screen is shown.
        updateNavigationVisibility()

        Column {
            // A null search input is shown as an empty field.
            state.searchInput.orEmpty().let { searchInput ->
                renderSearchBar(
                    searchText = searchInput,
                    onAction = viewModel::onAction
                )
            }
            renderCategoryContent(state, viewModel::onAction)
        }
    }

    @Composable
    fun renderSearchBar(searchText: String, onAction: (FaqCategoryEvent) -> Unit) {

        Header(
            stringResource(R.string.need_help_title),
            showBack = false,
            showClose = false
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(1f)
                .background(LocalCustomColors.current.primary.dark)
        ) {
            Text(
                text = stringResource(R.string.how_can_we_help),
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(start = 16.dp, top = 24.dp, end = 16.dp),
                style = LocalCustomTypography.current.body.regular.copy(
                    color = LocalCustomColors.current.primary.light,
                    textAlign = TextAlign.Center
                )
            )

            fun onSearchChange(newSearchText: String) {
                trackEvent("need_help", "search")

                // Text is accepted only when containsNonLetters returns false or the text is
                // blank. Rejected text is not stored, and because the bar shows the state's
                // searchText, the field keeps its previous value. A blank result brings back the
                // category body, and any other accepted text switches to search results.
                if (newSearchText.containsNonLetters().not().or(newSearchText.isBlank())) {
                    onAction(FaqCategoryEvent.FillTextInput(newSearchText))
                    onAction(FaqCategoryEvent.ChangeBodyScreen(newSearchText.isBlank()))
                }
            }

            // Clearing always returns to the category body. remember keeps one lambda for as long
            // as onAction is the same.
            val onClearText: () -> Unit = remember(onAction) {
                {
                    onAction(FaqCategoryEvent.FillTextInput(""))
                    onAction(FaqCategoryEvent.ChangeBodyScreen(true))
                }
            }

            val searchBarModel = SearchBarModel(
                modifier = Modifier.padding(16.dp),
                value = searchText,
                onValueChanged = ::onSearchChange,
                hint = stringResource(R.string.what_is_your_question_hint),
                onIconCloseClick = onClearText
            )
            SearchBar(searchBarModel, color = LocalCustomColors.current.primary.dark)
        }
    }

    @Composable
    fun renderSearchResults(
        searchText: String,
        isLoggedAndHasCard: Boolean,
        hasSearched: Boolean,
        previousResult: List<FaqQuestionModel>,
        flow: Flow<PagingData<FaqQuestionModel>>,
        onAction: (FaqCategoryEvent) -> Unit
    ) {

        // Debounce the search, waiting longer once the query is past three characters
        LaunchedEffect(searchText) {
            when {
                // Because the effect is keyed on searchText, each keystroke cancels the pending
                // delay. For example, typing "car" and then "card" quickly cancels the 500 ms
                // wait, and only "card" fires, after 750 ms. Fewer than three characters never
                // triggers a search.
                searchText.length == 3 -> delay(500)
                searchText.length > 3 -> delay(750)
                else -> return@LaunchedEffect
            }
            // A search is requested only when no earlier result is stored, so results already
            // collected are not fetched again.
            if (previousResult.isEmpty()) {
                onAction(FaqCategoryEvent.GetQuestionByDescription(searchText))
            }
        }

        val lazyItems = flow.collectAsLazyPagingItems()

        val isLoading = lazyItems.loadState.refresh is LoadState.Loading

        val items = lazyItems.itemSnapshotList.items

        // An append failure counts as well, so a failure while loading later pages also leads to
        // the error branch.
        val isError = (lazyItems.loadState.refresh is LoadState.Error) || (lazyItems.loadState.append is LoadState.Error)

        // This runs whenever the snapshot changes and stores it, so previousResult
        // follows whatever the pager has loaded so far.
        LaunchedEffect(items) {
            onAction(FaqCategoryEvent.UpdatePreviousResult(items))
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The first matching case wins. Loading with three or more characters shows skeletons;
            // one or two characters show the hint. An error is checked before an empty list, so a
            // failed search shows the error message rather than "no results".
            when {
                searchText.length >= 3 && isLoading -> {
                    SkeletonList()
                }
                searchText.length == 2 || searchText.length == 1 -> {
                    Spacer(Modifier.weight(0.8f, true))
                    IconTextRow(
                        icon = R.drawable.ic_line_search,
                        title = null,
                        subtitle = stringResource(R.string.search_question_init_empty_description_text)
                    )
                    Spacer(Modifier.weight(1f, true))
                    // Keyed on searchText, so ClearSearch is sent once per distinct one- or
                    // two-character input, not on every recomposition.
                    LaunchedEffect(searchText) {
                        onAction(FaqCategoryEvent.ClearSearch)
                    }
                }
                // Requires hasSearched, so an error is not shown before the user has run a search.
                isError && hasSearched && !isLoading -> {
                    Spacer(Modifier.weight(0.8f, true))
                    IconTextRow(
                        icon = R.drawable.ic_line_search_off,
                        title = stringResource(R.string.cant_access_help_central_title),
                        subtitle = stringResource(R.string.cant_access_help_central_text)
                    )
                    Spacer(Modifier.height(16.dp))

                    Spacer(Modifier.weight(1f, true))

                    // The chat card is hidden while the keyboard is open.
                    if (keyboardState?.value != KeyboardState.Opened) {
                        NeedHelpCard {
                            trackEvent("need_help", "chat")
                            onAction(FaqCategoryEvent.OpenChat)
                        }
                    }
                }
                // Uses the snapshot items, so this case applies only when the pager has loaded
                // nothing for a completed search.
                items.isEmpty() && hasSearched && !isLoading -> {
                    Spacer(Modifier.weight(0.8f, true))
                    IconTextRow(
                        icon = R.drawable.ic_line_search_off,
                        title = stringResource(R.string.search_no_result_found_title),
                        subtitle = stringResource(R.string.search_question_empty_description_text)
                    )
                    Spacer(Modifier.height(16.dp))

                    Spacer(Modifier.weight(1f, true))

                    // Hidden while the keyboard is open, as in the error case.
                    if (keyboardState?.value != KeyboardState.Opened) {
                        NeedHelpCard {
                            trackEvent("need_help", "chat")
                            onAction(FaqCategoryEvent.OpenChat)
                        }
                    }
                }
                else -> {
                    // The suggestions header always comes first, followed by one row for each
                    // paged item. The row count comes from lazyItems.itemCount, not from the
                    // snapshot list.
                    LazyColumn(modifier = Modifier.height(maxOf(600.dp))) {
                        item {
                            with(
                                FaqSuggestionsItem(
                                    screen = this@FaqCategoryScreen,
                                    enabled = isLoggedAndHasCard,
                                    fromAnswerScreen = isLoading,
                                    searchText = searchText,
                                    onEvent = onAction
                                )
                            ) { invoke() }
                        }
                        // Indexing through lazyItems inside the row lets the paging library load
                        // more pages as rows come into view.
                        items(lazyItems.itemCount) { index ->
                            with(FaqQuestionsItems(lazyItems, this@FaqCategoryScreen, onAction)) { invoke(index) }
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun updateNavigationVisibility() {
        // The bottom navigation is disabled while the keyboard is open. A null keyboard state keeps
        // it enabled.
        val enableBottomNavigation = ((keyboardState?.value == KeyboardState.Opened).not())
        setBottomNavigationEnabled(enableBottomNavigation)
    }

    @Composable
    fun renderCategoryContent(state: FaqCategoryViewState?, action: (FaqCategoryEvent) -> Unit) {
        // The empty handler takes system back presses while this content is composed, so they do
        // nothing here.
        BackHandler {}
        // The user and the flag are read once when this content enters composition.
        LaunchedEffect(Unit) {
            action(FaqCategoryEvent.ShowLoading)
            action(FaqCategoryEvent.NavigateBack)
        }

        // The state handler runs before the body is chosen. When state is null, nothing below is
        // drawn apart from the handlers above.
        state?.let {
            ScreenStateHandler.HandleState(this, it, isFullScreen = false)
        }

        if (state?.bodyScreen == true) {
            // Two skeleton placeholders stand in for the category content while loading.
            if (state.isLoading) {
                Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                    SkeletonItem()
                    Spacer(modifier = Modifier.height(16.dp))
                    SkeletonItem()
                }
            } else {
                val faqData = state.aggregationFaqModel
                // A missing aggregation model gives empty question and category lists rather than
                // skipping the section.
                val faqQuestions = faqData?.questions ?: emptyList()
                val listCategories = faqData?.categories ?: emptyList()
                // Both the sytarex flag and a logged-in user are needed. A null isUserLogged counts
                // as not logged in.
                val isUserLoggedAndHasCard = state.isSytarexFlag && state.isUserLogged == true

                showQuestions(
                    faqQuestions,
                    listCategories,
                    isUserLoggedAndHasCard,
                    action
                )
            }
        } else {
            // Search results need a non-null state. Null flags become false and a null previous
            // result becomes an empty list before they are passed on.
            if (state != null) {
                renderSearchResults(
                    searchText = state.searchInput.orEmpty(),
                    isLoggedAndHasCard = state.isLoggedAndHasCard.orFalse(),
                    hasSearched = state.hasSearched.orFalse(),
                    previousResult = state.previousResult ?: emptyList(),
                    flow = state.faqQuestionsData,
                    onAction = action
                )
            }
        }
    }

    override fun report(
        updatedFlags: List<String>
    ) {
        // Refresh once the sytarex flag has been updated
        scope.launch {
            // Only a report that includes the sytarex flag triggers a refresh. It waits one second
            // on the main dispatcher before dispatching.
            if (updatedFlags.contains("flag_sytarex_garnovel")) {
                // loadFeatureFlags is called on the view model field directly, so it works even if
                // content has not been composed.
                delay(1000)
                viewModelLazy.loadFeatureFlags()
            }
        }
    }
}
