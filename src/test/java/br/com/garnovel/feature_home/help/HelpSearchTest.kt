/*
 * Searches help's FAQ on the home and opens a matching question's answer. It then goes back,
 * clears the query, opens the Cartão category and searches inside it.
 */
package br.com.garnovel.feature_home.help

import android.view.View
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 32: the FAQ search, on the help home and in a category's subjects, finds the server's questions and answers. */
class HelpSearchTest : AppTestBase() {
    @Test
    fun searchFindsTheServersQuestionsOnTheHomeAndInACategory() {
        activity.findViewById<View>(R.id.help_navigation)!!.performClick()

        Screen.type(root, "fatura")
        // The limit question does not contain "fatura", so the search leaves it out.
        assertTrue(Screen.texts(root).toString(), "Como peço mais limite?" !in Screen.texts(root))
        Screen.click(root, "Como pago minha fatura?")
        assertTrue(Screen.texts(root).toString(), "Pelo app, com Pix ou boleto, na opção Pagar fatura." in Screen.texts(root))

        activity.onBackPressedDispatcher.onBackPressed()
        // Clears the home's query before the category is picked.
        Screen.type(root, "")
        Screen.click(root, "Cartão")
        // Inside the category, the query narrows its questions the same way the home search does.
        Screen.type(root, "vencimento")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sim, em Cartão, Alterar vencimento, se não houver fatura em atraso." in texts)
    }
}
