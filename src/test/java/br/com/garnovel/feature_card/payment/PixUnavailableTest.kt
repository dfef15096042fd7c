package br.com.garnovel.feature_card.payment

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 21: while the server reports Pix payments down, the pay statement says so and offers Pix without its description. */
class PixUnavailableTest : AppTestBase() {
    @Test
    fun pixDownOnTheServerIsShownAsUnavailable() {
        TestServer.startWith { it.getAsJsonObject("disponibilidadeServicos").addProperty("pagamentoPix", 0) }
        CardSession.openCardHomeThroughTheApp(this)

        Screen.click(root, "Pay invoice button text")
        val screen = Screen.texts(root)
        assertTrue(screen.toString(), activity.getString(R.string.statement_disabled_pix_text) in screen)
        assertTrue(screen.toString(), screen.none { activity.getString(R.string.statement_pay_with_pix_description_bold) in it })
    }
}
