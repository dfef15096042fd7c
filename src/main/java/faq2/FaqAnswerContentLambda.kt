package faq2

import androidx.compose.runtime.Composer
import br.com.garnovel.feature_home.help.answer.FaqAnswerScreen
import br.com.garnovel.feature_home.help.answer.ShowAnswerText
import kotlin.jvm.functions.Function2

class FaqAnswerContentLambda(private val screen: FaqAnswerScreen, private val text: String, private val prev :Int) :
    Function2<Composer, Int, Unit>{
    override fun invoke(fetcher: Composer, argumentExtractor: Int): Unit{
        // prev is passed on with its lowest bit set, and the Int argument is unused.
        ShowAnswerText( screen, text, fetcher, prev or 1)
    }
}
