/*
 * Drives a help/FAQ category screen through one FaqCategoryViewState. On creation it publishes the
 * empty state, reads a feature flag and starts loading the help categories. Each UI event goes
 * through onAction, which does one of three things: it copies currentState with changed fields, it
 * starts a use case whose results come back as lambdas or as handler objects built around this
 * view model, or it casts navigation to ChatCallbacks and calls one of its methods. Some events
 * rely on earlier ones. NavigateBack and OpenFaqSearch need contextScreen from GetReferenceScreen,
 * and Dismiss needs context from InitContext and searchLink from a successful category load.
 */
package br.com.garnovel.feature_home.help.category

import androidx.lifecycle.viewModelScope
import app.flags.GetSytarexFlag
import app.flags.usecase.GetBooleanFlagUseCase
import app.flags.usecase.SetFlagUseCase
import app.format.formatPhone
import app.onboarding.GetRegisterFlowUseCase
import base.BaseViewModel
import app.usecase3.ContactFlowUseCase
import app.usecase3.DescriptionUseCase
import app.userdata.UserFlow
import app.util.toIntOrZero
import browser.linkDownloadPlayStore
import galvonix.ChatCallbacks
import faqcategory.FaqCategoryViewState
import faqcategory.FaqErrorHandler
import faqcategory.FaqResetStateHandler
import faqcategory.FaqStateCollector
import faqcategory.FaqToggleHandler
import faqcategory.FaqUserModelHandler
import androidx.paging.cachedIn
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class HelpCategoryViewModel : BaseViewModel<FaqCategoryViewState, Any>() {
    override fun createInitialState() = initialState
    private val initialState = FaqCategoryViewState()
    /**
     * Each use case is resolved lazily from Koin and gets viewModelScope as its injection
     * parameter.
     */
    private val searchViewModel: DescriptionUseCase by inject { parametersOf(viewModelScope) }
    private val helpViewModel: ContactFlowUseCase by inject { parametersOf(viewModelScope) }
    private val accountNavigator: GetRegisterFlowUseCase by inject { parametersOf(viewModelScope) }
    private val flagViewModel: GetSytarexFlag by inject { parametersOf(viewModelScope) }
    private val opinionViewModel: GetBooleanFlagUseCase by inject { parametersOf(viewModelScope) }
    private val cardUnlockViewModel: SetFlagUseCase by inject { parametersOf(viewModelScope) }
    /**
     * Holds the running description search so the next search can cancel it; stays null until the
     * first search.
     */
    private var searchJob: Job? = null

    init {
        // The state is published before the loads start, because their callbacks build on
        // currentState.copy.
        setState(initialState)
        loadFeatureFlags()
        loadHelpCategories()
    }

    fun onAction(action: FaqCategoryEvent) {
        when (action) {
            is FaqCategoryEvent.FillTextInput -> {
                val searchText = action.searchText
                // Clearing previousResult and faqQuestionsData along with the new text keeps
                // results from the earlier query off the screen.
                setState(
                    currentState.copy(
                        searchInput = searchText,
                        previousResult = emptyList(),
                        faqQuestionsData = emptyFlow()
                    )
                )
            }

            is FaqCategoryEvent.GetReferenceScreen -> setState(
                currentState.copy(contextScreen = action.fragment)
            )

            is FaqCategoryEvent.GetQuestionByDescription -> {
                // Cancelling first stops an older search's collector from still writing results
                // into state alongside the new one.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    // distinctUntilChanged drops repeated equal emissions, and collectLatest
                    // abandons handling of an emission once a newer one arrives.
                    searchViewModel.createFlow(DescriptionUseCase.Params(action.description))
                        .distinctUntilChanged()
                        .cachedIn(viewModelScope)
                        .collectLatest(FaqStateCollector(this@HelpCategoryViewModel))
                }
            }

            is FaqCategoryEvent.GoToAnswer -> {
                val text = action.questionCode
                (navigation as ChatCallbacks).onToggleChanged(text, false)
            }

            is FaqCategoryEvent.UpdatePreviousResult -> {
                setState(currentState.copy(previousResult = action.previousFaqQuestionLis))
            }

            is FaqCategoryEvent.ChangeBodyScreen -> {
                val value = action.value
                // A null value toggles the current flag, so true becomes false. If bodyScreen is
                // itself null, it stays null.
                setState(currentState.copy(bodyScreen = value ?: currentState.bodyScreen?.not()))
            }

            is FaqCategoryEvent.ChangeIsFaqAnswerPreviousDestination -> {
                val boolean = action.value
                setState(
                    currentState.copy(
                        isFaqAnswerPreviousDestination = boolean ?: currentState.isFaqAnswerPreviousDestination?.not()
                    )
                )
            }

            is FaqCategoryEvent.InitContext -> {
                val context = action.context
                setState(currentState.copy(context = context))
            }

            is FaqCategoryEvent.GoToSubject -> {
                val code = action.code
                val name = action.name
                (navigation as ChatCallbacks).onTextChanged(code, name)
            }

            FaqCategoryEvent.OpenChat -> {
                // Re-reads the flag so isSytarexFlag reflects its current value when the chat is
                // opened.
                loadFeatureFlags()
            }

            FaqCategoryEvent.OpenFaqSearch -> {
                val contextScreenValue = currentState.contextScreen
                if (contextScreenValue != null) {
                    // Bundle.getInt returns 0 for a missing key, so previousScreenId is null only
                    // when the fragment has no arguments.
                    val previousScreenId = contextScreenValue.arguments?.getInt("argGoBackFragment")
                    setState(
                        currentState.copy(
                            idPreviousScream = previousScreenId
                        )
                    )
                }
            }

            FaqCategoryEvent.NavigateBack -> {
                val myFragment = currentState.contextScreen
                // Does nothing until GetReferenceScreen has stored a fragment. The outcome arrives
                // through FaqErrorHandler or FaqToggleHandler.
                myFragment?.let {
                    opinionViewModel.execute(
                        GetBooleanFlagUseCase.Params(listOf("flag_sytarex_garnovel"), myFragment),
                        FaqErrorHandler(this@HelpCategoryViewModel),
                        FaqToggleHandler(this@HelpCategoryViewModel)
                    )
                }
            }

            FaqCategoryEvent.ScrollToTop -> {
                // Unlike NavigateBack, this call passes null instead of a fragment as the second
                // parameter.
                cardUnlockViewModel.execute(SetFlagUseCase.Params(listOf("flag_card_unlock"), null))
            }

            FaqCategoryEvent.OpenFeatures -> {
                (navigation as ChatCallbacks).onEcommerceRedirect()
            }

            FaqCategoryEvent.Dismiss -> {
                currentState.searchLink.formatPhone()
                // Nothing opens unless InitContext has supplied a context and a category load has
                // set searchLink.
                val context = currentState.context
                if (context != null) {
                    val searchLinkString = currentState.searchLink
                    // Only secure links are opened
                    if (searchLinkString.startsWith("https://")) {
                        context.linkDownloadPlayStore(currentState.searchLink)
                    }
                }
            }

            FaqCategoryEvent.ShowEmptyState -> (navigation as ChatCallbacks).onDismiss()

            FaqCategoryEvent.OpenHelpHome -> (navigation as ChatCallbacks).onChatOpened()

            FaqCategoryEvent.ShowLoading -> getRegisterFlowUseCaseExecute()

            FaqCategoryEvent.ClearSearch -> setState(
                currentState.copy(hasSearched = currentState.hasSearched?.let { !it })
            )

            FaqCategoryEvent.OpenPaymentDetails -> {
                (navigation as ChatCallbacks).onPageFinished(currentState.idPreviousScream.toIntOrZero())
            }

            FaqCategoryEvent.ReloadQuestions -> {
                // Only the input text is reset; previousResult and faqQuestionsData keep their
                // values.
                setState(currentState.copy(searchInput = ""))
            }

            FaqCategoryEvent.Retry -> (navigation as ChatCallbacks).onChatRetry()

            FaqCategoryEvent.OpenContactUs -> {
                loadHelpCategories()
            }
        }
    }

    /**
     * Asks for the account flow with the logged user. The result reaches state only through
     * FaqResetStateHandler or FaqUserModelHandler.
     */
    private fun getRegisterFlowUseCaseExecute() {
        accountNavigator.execute(
            GetRegisterFlowUseCase.Params(
                flow = UserFlow.ACCOUNT,
                shouldGetLoggedUser = true
            ), FaqResetStateHandler(this@HelpCategoryViewModel), FaqUserModelHandler(this@HelpCategoryViewModel)
        )
    }

    fun loadHelpCategories() {
        // isLoading is set before the call and cleared in both callbacks, so a failed load does
        // not leave the screen loading.
        setState(currentState.copy(isLoading = true))
        helpViewModel.execute(
            onError = {
                setState(currentState.copy(isLoading = false, error = it))
            },
            onSuccess = {
                setState(currentState.copy(isLoading = false, aggregationFaqModel = it, searchLink = it.searchLink))
            }
        )
    }

    fun loadFeatureFlags() {
        // No onError is passed, so this code changes no state on failure and isSytarexFlag keeps
        // its previous value.
        flagViewModel.execute(
            onSuccess = {
                setState(currentState.copy(isSytarexFlag = it))
            }
        )
    }
}
