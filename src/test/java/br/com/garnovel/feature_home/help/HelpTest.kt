package br.com.garnovel.feature_home.help

import android.view.View
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 32: help, from the help tab, with the FAQ of the app's server (stubs/server/data.json). */
class HelpTest : AppTestBase() {
    private fun openHelpTab() = activity.findViewById<View>(R.id.help_navigation)!!.performClick()

    @Test
    fun helpTabShowsTheServersFaqCategoriesAndQuestions() {
        openHelpTab()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cartão", "Minha conta", "Como pago minha fatura?")))
    }

    @Test
    fun aSubjectsQuestionOpensItsAnswerWhichTakesTheReadersRating() {
        openHelpTab()

        Screen.click(root, "Cartão")
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("Fatura", "Limite")))

        Screen.click(root, "Fatura")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sim, em Cartão, Alterar vencimento, se não houver fatura em atraso." in texts)

        // "Not helpful" is sent to the server, which keeps it; the answer thanks the reader.
        click(R.string.no_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.thanks_for_feedback_title) in Screen.texts(root))
    }
}
