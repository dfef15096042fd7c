/*
 * Holds the state of a FAQ questions screen and turns its actions into state changes, paged
 * loading or navigation. GetInstance stores the screen and then reads its arguments to load
 * questions, set the title and set the close-button flag. NavigateToAnswer clears returnScreen
 * before handing off, so a later GetInstance skips the reload. Loaded pages go from the use case
 * through fetchSubjects into FaqStateCollector.
 */
package br.com.garnovel.feature_home.help.questions

import androidx.lifecycle.viewModelScope
import androidx.paging.cachedIn
import app.faq2.FaqQuestionsViewState
import app.faq2.FaqStateCollector
import base.BaseViewModel
import galvonix.ChatCallbacks
import app.usecase3.IdSubjectUseCase
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf

class QuestionsViewModel : BaseViewModel<FaqQuestionsViewState, Any>() {

    override fun createInitialState(): FaqQuestionsViewState = initialState

    private val initialState = FaqQuestionsViewState()

    /**
     * Property initializers and init blocks run in declaration order, so initialState is already
     * built when it is set as the state here.
     */
    init {
        setState(initialState)
    }

    /**
     * Built on first use, and only once even under concurrent access, with viewModelScope passed
     * to the use case.
     */
    private val repository: IdSubjectUseCase by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
        parametersOf(viewModelScope)
    }

    /**
     * Suspends for as long as the flow is collected. collectLatest drops work on an older emission
     * when a newer one arrives, and cachedIn ties the loaded pages to viewModelScope.
     */
    internal suspend fun fetchSubjects(num: Int) {
        val flow = repository.createFlow(IdSubjectUseCase.Params(num))
        flow.distinctUntilChanged().cachedIn(viewModelScope).collectLatest(FaqStateCollector(this))
    }

    fun handleAction(action: FaqQuestionsViewAction) {
        when (action) {
            is FaqQuestionsViewAction.GetInstance -> {
                setState(
                    currentState.copy(
                        screenInstance = action.screenInstance
                    )
                )

                viewModelScope.launch {
                    currentState.screenInstance?.arguments?.run {
                        val code = this.getInt("argFaqQuestionCode")

                        // Questions are only loaded while the screen still expects them: not on
                        // the way back from an answer, whose list is kept
                        if (currentState.returnScreen) {
                            // Launched on its own because fetchSubjects keeps suspending while it
                            // collects, which would otherwise hold back the title and close-button
                            // steps below.
                            viewModelScope.launch {
                                fetchSubjects(code)
                            }
                        }
                    }

                    // The title changes only when this argument is present; otherwise the previous
                    // title stays.
                    currentState.screenInstance?.arguments?.getString("argFaqTitle")?.let {
                        setState(currentState.copy(title = it))
                    }

                    currentState.screenInstance?.arguments?.run {
                        setState(currentState.copy(showCloseButton = this.getBoolean("argFaqShowCloseButton")))
                    }
                }
            }

            FaqQuestionsViewAction.Dismissal -> {
                (navigation as ChatCallbacks).onLoadFailed()
            }

            is FaqQuestionsViewAction.InitContext -> setState(currentState.copy(context = null))

            is FaqQuestionsViewAction.NavigateToAnswer -> {
                // Set before the callback runs, so the state already reads false if the screen is
                // shown again on return.
                setState(
                    currentState.copy(
                        returnScreen = false
                    )
                )
                (navigation as ChatCallbacks).onToggleChanged(action.faqAnswerCode, currentState.showCloseButton)
            }

            is FaqQuestionsViewAction.GetQuestionsViewByIdSubject -> {
                viewModelScope.launch {
                    fetchSubjects(action.idSubject)
                }
            }
        }
    }
}
