package faq2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.answer.FaqAnswerAction
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen
import br.com.garnovel.feature_home.help.answer.ShowFeedbackButtons
import kotlin.jvm.functions.Function2

class FaqAnswerActionLambda( private val screen: FaqAnswerScreen, private val pagerBounds: (FaqAnswerAction) -> Unit, private val view : Int) :
    Function2<Composer, Int, Unit>{
    override fun invoke(fetcher: Composer, argumentExtractor: Int): Unit{
        // pagerBounds is handed through as the FaqAnswerAction handler, view gets its lowest bit
        // set, and the Int argument is ignored.
        ShowFeedbackButtons(screen, pagerBounds, fetcher, view or 1)
    }
}
