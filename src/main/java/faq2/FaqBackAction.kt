package faq2

import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

class FaqBackAction( private val screen: FaqAnswerScreen) : () -> Unit{
    override fun invoke(): Unit{
        // The back click is tracked before the following call on screen runs.
        screen.trackButtonClick("answer_faq", "back")
        m5.d_2.a(screen).q()
    }
}
