/*
 * Actions that FaqAnswerViewModel.onAction handles; data classes carry a payload and objects carry
 * none.
 */
package br.com.garnovel.feature_home.help.answer

sealed class FaqAnswerAction {
    /**
     * The id is passed into CodeUseCase.Params to load the FAQ answer.
     */
    data class GetMyCardFaqQuestions(val id: Int) : FaqAnswerAction()
    /**
     * The rating is the value that gets saved: PositiveRating sends 1 and NegativeRating sends 0.
     */
    data class SaveRatingFaq(val rating: Int) : FaqAnswerAction()
    data class NavigateToChatFaq(val serviceType: Int) : FaqAnswerAction()
    data class UpdateShowBottomSheet(val showBottomSheet: Boolean) : FaqAnswerAction()
    data class GetArguments(val screen: FaqAnswerScreen) : FaqAnswerAction()
    object PositiveRating : FaqAnswerAction()
    object NegativeRating : FaqAnswerAction()
    object Retry : FaqAnswerAction()
    object CloseScreen : FaqAnswerAction()
}
