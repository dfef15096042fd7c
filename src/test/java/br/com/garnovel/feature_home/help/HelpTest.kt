package br.com.garnovel.feature_home.help

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 32: help, from the help tab, with the FAQ of the app's server (stubs/server/data.json). */
class HelpTest : AppTestBase() {
    @Test
    fun helpTabShowsTheServersFaqCategoriesAndQuestions() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.help_navigation

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cartão", "Minha conta", "Como pago minha fatura?")))
    }

    @Test
    fun aCategoryOpensItsSubjectsAndASubjectsQuestionItsAnswer() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.help_navigation

        Screen.click(root, "Cartão")
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("Fatura", "Limite")))

        Screen.click(root, "Fatura")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sim, em Cartão, Alterar vencimento, se não houver fatura em atraso." in texts)
    }
}
