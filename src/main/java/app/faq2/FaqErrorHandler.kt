/*
 * Forwards timeout failures to the questions screen as reported errors; every other throwable is
 * ignored without any effect.
 */
package app.faq2

import br.com.garnovel.feature_home.help.questions.FaqQuestionsScreen
import payment.error.TimeoutException

internal class FaqErrorHandler(private val screen: FaqQuestionsScreen) : Function1<Throwable, Unit> {
    override fun invoke(p1: Throwable) {
        if (p1 is TimeoutException) {
            screen.reportError(p1 as Exception)
        }
    }
}
