package faq2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.answer.FaqAnswerAction
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen
import kotlin.jvm.functions.Function2

class FaqAnswerDetailLambda(private val screen: FaqAnswerScreen, private val container: String, private val segmentCache: (FaqAnswerAction) -> Unit,
    private val view : Boolean, private val prev : Int
) : Function2<Composer, Int, Unit>{
    override fun invoke(fetcher: Composer, indicator: Int): Unit{
        val objAnimator = FaqAnswerScreen.binder
       // Here the flag argument comes first, unlike in the sibling lambdas. prev gets its lowest
       // bit set, and indicator is unused.
       screen.ShowAnswerSection(  prev or 1, fetcher, container, segmentCache, view)
    }
}
