package br.com.garnovel.feature_home.help

import android.view.View
import android.content.Intent
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: with the Sytarex flag on, a signed-in customer's help home offers the opinion panel, which opens Sytarex, whose
 * "leave your opinion" opens the help's survey page (the server's) in the browser. A signed-in customer rates an answer.
 */
class HelpOpinionTest : AppTestBase() {
    @Test
    fun theOpinionRowOpensSytarex() {
        remoteFlagOn("flag_sytarex_garnovel")
        signInThroughTheApp()
        activity.findViewById<View>(R.id.help_navigation)!!.performClick()

        click(R.string.opinion_participate_faq)
        click(R.string.sytarex_i_want_to_participate)
        assertTrue(Screen.texts(root).toString(), "Sua opinião" in Screen.texts(root))

        Screen.clickAfter(root, activity.getString(R.string.leave_your_opinion))
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pesquisa.example/ajuda", opened.dataString)
    }

    @Test
    fun aSignedInCustomerRatesAnAnswer() {
        signInThroughTheApp()
        activity.findViewById<View>(R.id.help_navigation)!!.performClick()
        Screen.click(root, "Cartão")
        Screen.click(root, "Fatura")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.thanks_for_feedback_title) !in Screen.texts(root))

        click(R.string.yes_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.thanks_for_feedback_title) in Screen.texts(root))
    }
}
