package faq2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen
import br.com.garnovel.feature_home.help.answer.ShowThanksMessage
import kotlin.jvm.functions.Function2

class FaqAnswerHeaderLambda(private val screen: FaqAnswerScreen, private val prev : Int) :
    Function2<Composer, Int, Unit>{
    override fun invoke(fetcher: Composer, argumentExtractor: Int): Unit{
       // Calls ShowThanksMessage with prev's lowest bit set, and the Int argument is unused.
       ShowThanksMessage(screen , fetcher, prev or 1)
    }
}
