/*
 * Actions the FAQ questions screen sends to its view model: handing over the screen, dismissing,
 * opening an answer by code, and two actions that carry no real data.
 */
package br.com.garnovel.feature_home.help.questions

sealed class FaqQuestionsViewAction {
    data class GetInstance(val screenInstance: FaqQuestionsScreen): FaqQuestionsViewAction()
    object Dismissal: FaqQuestionsViewAction()
    data class NavigateToAnswer(
        val faqAnswerCode: Int
    ) : FaqQuestionsViewAction()

    class InitContext : FaqQuestionsViewAction() {
        /**
         * Every InitContext equals every other and all of them hash to 0, so any two instances
         * compare as the same action.
         */
        override fun equals(other: Any?): Boolean = this === other || other is InitContext

        override fun hashCode(): Int = 0

        override fun toString(): String = "InitContext(context=null)"
    }

    class GetQuestionsViewByIdSubject : FaqQuestionsViewAction() {
        /**
         * Always 0, and equality ignores it, so all instances are equal.
         */
        val idSubject: Int = 0

        override fun equals(other: Any?): Boolean = this === other || other is GetQuestionsViewByIdSubject

        override fun hashCode(): Int = 0

        override fun toString(): String = "GetQuestionsViewByIdSubject(idSubject=0)"
    }
}
