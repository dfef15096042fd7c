package br.com.garnovel.feature_card_authentication.card_access

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 18: card access, from the card tab: CPF, password, the biometric offer and the app news end on the card home
 * with the customer's card, no step opening a dialog; a customer signed in on the my-account tab finds it on the card
 * tab; an empty password can't be entered (Enter stays off) and a wrong one is refused once, under its field.
 */
class CardAccessTest : AppTestBase() {
    /** The card tab's CPF step, before anything is typed, and the password step open no dialog. */
    private fun enterCpf() {
        openCardTab()
        assertNoDialog()
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        assertNoDialog()
    }

    private fun openCardTab() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
    }

    /** The card home with the demo customer's card: its available limit (R$ 2,500 less what is owed). */
    private fun assertOnCardHome() {
        val texts = Screen.texts(root)
        assertEquals(R.id.homeFragment, SignedIn.navController(activity).currentDestination?.id)
        assertTrue(texts.toString(), activity.getString(R.string.available_limit) in texts && texts.any { "1.731,30" in it })
    }

    @Test
    fun theDemoCustomerSignsInAndReachesTheCardHome() {
        SignedIn.authorizePhone("52998224725", "246810")
        enterCpf()
        Screen.type(root, "246810")
        click(R.string.enter)
        assertNoDialog()
        click(R.string.jump)
        assertNoDialog()
        click(R.string.app_news_button_text)
        assertOnCardHome()
        assertNoDialog()
    }

    @Test
    fun aCustomerSignedInOnMyAccountFindsTheCardHomeOnTheCardTab() {
        signInThroughTheApp()
        openCardTab()
        assertOnCardHome()
    }

    @Test
    fun anEmptyPasswordCantBeEnteredAndAWrongOneIsRefusedWithTheServersMessage() {
        enterCpf()
        assertThrows(IllegalStateException::class.java) { click(R.string.enter) }
        Screen.type(root, "135790")
        click(R.string.enter)
        val texts = Screen.texts(root)
        assertEquals(texts.toString(), 1, texts.count { it == "CPF ou senha inválidos." })
        assertNoDialog()
        assertTrue(texts.toString(), activity.getString(R.string.enter) in texts)
    }
}
