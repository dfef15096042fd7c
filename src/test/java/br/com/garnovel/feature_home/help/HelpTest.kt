package br.com.garnovel.feature_home.help

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/**
 * Job 32: help, from the help tab, with the FAQ of the app's server (stubs/server/data.json). Koin's Compose scope is
 * read once a process, so the walks through the screens that take their view model from it (search, contact us, the
 * signed-in customer's opinion row) are test classes of their own beside this one.
 */
class HelpTest : AppTestBase() {
    private fun openHelpTab() = activity.findViewById<View>(R.id.help_navigation)!!.performClick()

    /** The address the chat's web view opened: the page of the outside chat service the app is configured with. */
    private fun chatPage(view: View = root): String? = when (view) {
        is WebView -> shadowOf(view).lastLoadedUrl
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chatPage(view.getChildAt(it)) }
        else -> null
    }

    private val chatBot = "https://prime.altubots.com/chats/store/YOUR_CHAT_BOT_ID/index.html"

    @Test
    fun helpTabShowsTheServersFaqAndItsNeedHelpCardOpensTheChat() {
        openHelpTab()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cartão", "Minha conta", "Como pago minha fatura?")))

        click(R.string.need_help_card_button_text)
        assertEquals(chatBot, chatPage())
    }

    @Test
    fun aSubjectsQuestionOpensItsAnswerWhichTakesTheReadersRatingAndOffersTheChat() {
        openHelpTab()

        Screen.click(root, "Cartão")
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("Fatura", "Limite")))

        // The subject opens its questions with the header's close button, which goes back to the subject.
        Screen.click(root, "Fatura")
        Screen.clickAfter(root, "Fatura")
        assertTrue(Screen.texts(root).toString(), "Limite" in Screen.texts(root))
        Screen.click(root, "Fatura")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sim, em Cartão, Alterar vencimento, se não houver fatura em atraso." in texts)
        // The chat's sheet waits for a "not helpful".
        assertTrue(texts.toString(), activity.getString(R.string.new_want_a_service_) !in texts)

        // "Not helpful" is sent to the server, which keeps it; the answer thanks the reader.
        click(R.string.no_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.thanks_for_feedback_title) in Screen.texts(root))

        // The answer's sheet offers a service: the chat.
        click(R.string.new_want_a_service_)
        assertEquals(chatBot, chatPage())
    }
}
