package faq2

import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen

class FaqBackAction( private val screen: FaqAnswerScreen) : () -> Unit{
    override fun invoke(): Unit{
        // The back click is tracked before the screen's navigation goes back.
        screen.trackButtonClick("answer_faq", "back")
        NavHostFragment.findNavController(screen).popBackStack()
    }
}
