/*
 * Holds the FAQ answer screen state and turns each FaqAnswerAction into a state copy, a use-case
 * call or a navigation call. Loading the answer, saving a rating and loadContent each set
 * isLoading before they start their use case. Results then go to handler objects that receive this
 * view model, or to lambdas that copy the state. Rating actions first mark the chosen thumb and
 * then re-enter onAction with SaveRatingFaq, so the selection is in the state before the save
 * starts. Chat navigation and closing cast navigation to ChatCallbacks, so the attached navigation
 * must implement it.
 */
package br.com.garnovel.feature_home.help.answer

import androidx.lifecycle.viewModelScope
import base.BaseViewModel
import app.usecase3.CodeUseCase
import app.usecase3.QuestionRatingUseCase
import app.util.toIntOrZero
import extensions.orFalse
import faq2.FaqAnswerViewState
import faq2.FaqContentHandler
import faq2.FaqFailureHandler
import faq2.FaqLoadErrorHandler
import faq2.FaqLoadingHandler
import galvonix.ChatCallbacks
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase.payment.flow.CollectInputUseCase

class FaqAnswerViewModel : BaseViewModel<FaqAnswerViewState, Any>() {
    /**
     * Each use case is resolved lazily by Koin, with viewModelScope passed as its parameter.
     */
    private val faqUseCase: CodeUseCase by inject { parametersOf(viewModelScope) }
    private val ratingUseCase: QuestionRatingUseCase by inject { parametersOf(viewModelScope) }
    private val feedbackUseCase: CollectInputUseCase by inject { parametersOf(viewModelScope) }

    /**
     * One instance is both the result of createInitialState and the state set in init.
     */
    private val initialState = FaqAnswerViewState()

    override fun createInitialState() = initialState

    /**
     * The state is published at construction, so every currentState call
     * finds this type.
     */
    init {
        setState(initialState)
    }

    fun onAction(action: FaqAnswerAction) {
        when (action) {
            is FaqAnswerAction.GetArguments -> {
                // showCloseButton mirrors the argFaqShowCloseButton flag; missing arguments or a
                // missing key give false.
                action.screen?.let { screen ->
                    setState(
                        currentState.copy(
                            showCloseButton = screen.arguments?.getBoolean("argFaqShowCloseButton").orFalse()
                        )
                    )
                }
            }
            is FaqAnswerAction.GetMyCardFaqQuestions -> {
                val id = action.id

                setState(currentState.copy(isLoading = true))

                // Success and failure go to handler objects that receive this view model instead
                // of inline lambdas.
                faqUseCase.execute(
                    CodeUseCase.Params(id),
                    onError = FaqLoadErrorHandler(this),
                    onSuccess = FaqContentHandler(this)
                )
            }
            is FaqAnswerAction.SaveRatingFaq -> {
                val currentQuestionRating = action.rating

                setState(currentState.copy(isLoading = true))

                // questionId is read from the questionCode already in the state, so a rating saved
                // before the content loads uses the initial state's questionCode.
                ratingUseCase.execute(
                    params = QuestionRatingUseCase.Params(
                        questionId = currentState.questionCode.toIntOrZero(),
                        rating = currentQuestionRating
                    ),
                    onError = FaqFailureHandler(this),
                    onSuccess = FaqLoadingHandler(this)
                )
            }
            is FaqAnswerAction.NavigateToChatFaq ->
                (navigation as ChatCallbacks).onIndexSelected(action.serviceType)
            is FaqAnswerAction.UpdateShowBottomSheet -> setState(
                currentState.copy(showBottomSheet = action.showBottomSheet)
            )
            // The state keeps 1 for a positive and 2 for a negative rating; the saved opinion is 1 or 0.
            FaqAnswerAction.PositiveRating -> {
                setState(
                    currentState.copy(
                        isAnswerFeedBackPositiveSelected = true,
                        isAnswerFeedBackNegativeSelected = false,
                        feedBackAnswer = 1
                    )
                )
                // This nested call runs within the same call, so isLoading is set only after the
                // selection update. For example, after NegativeRating the state holds
                // feedBackAnswer 2 while rating 0 is sent.
                onAction(FaqAnswerAction.SaveRatingFaq(1))
            }
            FaqAnswerAction.NegativeRating -> {
                setState(
                    currentState.copy(
                        isAnswerFeedBackPositiveSelected = false,
                        isAnswerFeedBackNegativeSelected = true,
                        feedBackAnswer = 2
                    )
                )
                onAction(FaqAnswerAction.SaveRatingFaq(0))
            }
            // Retry reruns loadContent, not the FAQ answer load from GetMyCardFaqQuestions.
            FaqAnswerAction.Retry -> loadContent()
            // Closing goes through ChatCallbacks.onLoadFailed; a navigation that does not
            // implement ChatCallbacks makes this cast throw ClassCastException.
            FaqAnswerAction.CloseScreen -> (navigation as ChatCallbacks).onLoadFailed()
        }
    }

    /**
     * Asks whether the user is logged in (synced or holding a token), kept as gptFeedbackFlowEnabled;
     * either answer clears isLoading, and a failure stores the Throwable as the state's error.
     */
    fun loadContent() {
        setState(currentState.copy(isLoading = true))
        // Both lambdas copy currentState at the moment they run, so state changes made while the
        // call is pending are kept.
        feedbackUseCase.execute(
            onError = { error: Throwable ->
                setState(currentState.copy(isLoading = false, error = error))
            },
            onSuccess = { data: Boolean ->
                setState(currentState.copy(isLoading = false, gptFeedbackFlowEnabled = data))
            }
        )
    }
}
