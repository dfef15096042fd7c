package br.com.garnovel.feature_home.help

import android.content.Intent
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 32: help, from the help tab, with the FAQ of the app's server (stubs/server/data.json). */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class HelpTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun helpTabShowsTheServersFaqCategoriesAndQuestions() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()

        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.help_navigation

        val texts = Screen.texts(activity.window.decorView)
        assertTrue(texts.toString(), texts.containsAll(listOf("Cartão", "Minha conta", "Como pago minha fatura?")))
    }

    @Test
    fun aCategoryOpensItsSubjectsAndASubjectsQuestionItsAnswer() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.help_navigation
        val root = activity.window.decorView

        Screen.click(root, "Cartão")
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("Fatura", "Limite")))

        Screen.click(root, "Fatura")
        Screen.click(root, "Posso mudar o dia de vencimento?")
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sim, em Cartão, Alterar vencimento, se não houver fatura em atraso." in texts)
    }
}
