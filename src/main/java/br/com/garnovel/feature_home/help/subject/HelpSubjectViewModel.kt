/*
 * Turns help-subject screen actions into state updates, data loads and navigation callbacks.
 * handleAction dispatches on SubjectAction: a description search starts a paged query whose pages
 * replace faqQuestionsData, a subject load calls CategoryUseCase with error and success handlers
 * built around this view model, and argument actions copy fragment bundle values into state.
 * Navigation actions cast navigation to ChatCallbacks. Most changes go through setState with a
 * copy of currentState.
 */
package br.com.garnovel.feature_home.help.subject

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import base.BaseViewModel
import galvonix.ChatCallbacks
import talnoto.SubjectErrorHandler
import talnoto.SubjectListHandler
import talnoto.SubjectViewState
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.koin.KoinComponent
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import app.usecase3.CategoryUseCase
import app.usecase3.DescriptionUseCase

class HelpSubjectViewModel : BaseViewModel<SubjectViewState, Any>(), KoinComponent {

    private val initialState = SubjectViewState()

    override fun createInitialState() = initialState

    /**
     * Koin resolves both use cases with viewModelScope as their parameter.
     */
    private val repository: DescriptionUseCase by inject { parametersOf(viewModelScope) }
    private val controller: CategoryUseCase by inject { parametersOf(viewModelScope) }
    private var searchJob: Job? = null

    init {
        setState(initialState)
    }

    fun handleAction(action: SubjectAction) {
        when (action) {
            is SubjectAction.GetQuestionByDescription -> {
                // Cancelling the previous search first keeps an older description's collection
                // from overwriting faqQuestionsData after a newer search has started.
                searchJob?.cancel()
                searchJob = viewModelScope.launch {
                    // cachedIn keeps loaded pages in viewModelScope, collectLatest drops an older
                    // PagingData once a newer one arrives, and each emission is wrapped in a new
                    // MutableStateFlow.
                    repository.createFlow(DescriptionUseCase.Params(action.description))
                        .cachedIn(viewModelScope)
                        .collectLatest { questions ->
                            setState(currentState.copy(faqQuestionsData = MutableStateFlow(questions)))
                        }
                }
            }
            is SubjectAction.GetSubjects -> {
                // isLoading is written on the current state object directly, unlike the other
                // branches, which go through setState.
                currentState.isLoading = true
                controller.execute(
                    params = CategoryUseCase.Params(action.faqQuestionCode),
                    onError = SubjectErrorHandler(this),
                    onSuccess = SubjectListHandler(this)
                )
            }
            is SubjectAction.GoToQuestion -> {
                (navigation as ChatCallbacks)
                    .onValueChanged(action.questionName, action.questionCode)
            }
            is SubjectAction.FillTextInput -> {
                setState(currentState.copy(searchInput = action.searchText))
            }
            is SubjectAction.GoToAnswer -> {
                (navigation as ChatCallbacks)
                    .onToggleChanged(action.questionCode, true)
            }
            is SubjectAction.GetTalnoToCodeArgument -> {
                // Only a null arguments bundle skips this. Bundle.getInt returns 0 for a missing
                // key, so a bundle without argTalnoToCode stores code 0 and loads subjects for 0.
                action.fragment.arguments?.getInt("argTalnoToCode")?.let { code ->
                    setState(currentState.copy(talnoToCode = code))
                    // Runs the GetSubjects branch with the code that was just stored.
                    handleAction(SubjectAction.GetSubjects(code))
                }
            }
            is SubjectAction.GetFaqTitleArgument -> {
                // The title becomes null when there are no arguments or the key is absent.
                setState(currentState.copy(title = action.fragment.arguments?.getString("argFaqTitle")))
            }
            is SubjectAction.ChangeBodyScreen -> {
                setState(currentState.copy(bodyScreen = action.value))
            }
            is SubjectAction.UpdateIsEmpty -> {
                setState(currentState.copy(isEmpty = action.value))
            }
            SubjectAction.ResetEvent -> {
                // Flips hasSearched, so true becomes false and false becomes true. Because of the
                // safe call, null stays null.
                setState(currentState.copy(hasSearched = currentState.hasSearched?.not()))
            }
            SubjectAction.BackEvent -> {
                (navigation as ChatCallbacks).onLoadFailed()
            }
            else -> {}
        }
    }
}
