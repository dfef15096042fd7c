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
import navigation.FaqAnswerNavigator
import org.koin.core.component.inject
import org.koin.core.parameter.parametersOf
import usecase.payment.flow.CollectInputUseCase
import usecases.executeUseCase

/**
 * Turns FaqAnswerAction events into FaqAnswerViewState updates, use-case calls and navigation.
 */
class FaqAnswerViewModel : BaseViewModel<FaqAnswerViewState, Any>() {
    private val faqUseCase: CodeUseCase by inject { parametersOf(viewModelScope) }
    private val ratingUseCase: QuestionRatingUseCase by inject { parametersOf(viewModelScope) }
    private val feedbackUseCase: CollectInputUseCase by inject { parametersOf(viewModelScope) }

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
                // isRatingEnabled mirrors the argFaqShowCloseButton flag; missing arguments or a
                // missing key give false.
                action.screen?.let { screen ->
                    setState(
                        currentState.copy(
                            isRatingEnabled = screen.arguments?.getBoolean("argFaqShowCloseButton").orFalse
                        )
                    )
                }
            }
            is FaqAnswerAction.GetMyCardFaqQuestions -> {
                val id = action.id

                // Loading is shown before the request; the handlers receive this view model to
                // apply the result.
                setState(currentState.copy(isLoading = true))

                faqUseCase.execute(
                    CodeUseCase.Params(id),
                    onFailure = FaqLoadErrorHandler(this),
                    onSuccess = FaqContentHandler(this)
                )
            }
            is FaqAnswerAction.SaveRatingFaq -> {
                val currentQuestionRating = action.rating

                setState(currentState.copy(isLoading = true))

                // The question code is read from the current state at call time, not carried by
                // the action.
                ratingUseCase.execute(
                    params = QuestionRatingUseCase.Params(
                        question = currentState.questionCode.toIntOrZero,
                        opinion = currentQuestionRating
                    ),
                    onFailure = FaqFailureHandler(this),
                    onSuccess = FaqLoadingHandler(this)
                )
            }
            is FaqAnswerAction.NavigateToChatFaq ->
                (navigation as FaqAnswerNavigator).navigateToChatFaq(action.serviceType)
            is FaqAnswerAction.UpdateShowBottomSheet -> setState(
                currentState.copy(showBottomSheet = action.showBottomSheet)
            )
            // The state keeps 1 for a positive and 2 for a negative rating; the saved opinion is 1 or 0.
            FaqAnswerAction.PositiveRating -> {
                // The two selection flags are always set opposite, and the state changes before
                // the save starts.
                setState(
                    currentState.copy(
                        isPositiveRatingSelected = true,
                        isNegativeRatingSelected = false,
                        questionRating = 1
                    )
                )
                // Re-enters onAction, which sets isLoading and calls the rating use case.
                onAction(FaqAnswerAction.SaveRatingFaq(1))
            }
            FaqAnswerAction.NegativeRating -> {
                setState(
                    currentState.copy(
                        isPositiveRatingSelected = false,
                        isNegativeRatingSelected = true,
                        questionRating = 2
                    )
                )
                onAction(FaqAnswerAction.SaveRatingFaq(0))
            }
            FaqAnswerAction.Retry -> loadContent()
            FaqAnswerAction.CloseScreen -> (navigation as FaqAnswerNavigator).navigateBack()
        }
    }

    /**
     * Asks whether the feedback flow is enabled; a failure clears isLoading and stores the
     * Throwable as errorMessage.
     */
    fun loadContent() {
        setState(currentState.copy(isLoading = true))
        feedbackUseCase.executeUseCase(
            onFailure = { error: Throwable ->
                setState(currentState.copy(isLoading = false, errorMessage = error))
            },
            onSuccess = { data: Boolean ->
                setState(currentState.copy(gptFeedbackFlowEnabled = data))
            }
        )
    }
}
