package br.com.garnovel.feature_card_authentication.user_without_card

import android.content.Intent
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 19, user without card: a CPF with no account creates one from the card tab's no-card screen; signed in on the card
 * tab (on a phone authorized for it), the new customer, who has no card, gets the user-without-card screen, whose button
 * opens the stores.
 */
class UserWithoutCardTest : AppTestBase() {
    @Test
    fun aNewCustomerWithoutACardIsShownTheStores() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "39053344705")
        click(R.string.continue_button)
        click(R.string.create_one_account)
        click(R.string.checkbox)
        click(R.string.continue_button)
        Screen.type(root, "Carla Dias", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        Screen.type(root, "carla.dias@example.com", activity.getString(R.string.word_email))
        click(R.string.continue_button)
        confirmPhone()
        giveCep()
        giveNumberAndPassword("carla2026")
        click(R.string.access_app)

        SignedIn.authorizePhone("39053344705", "carla2026")
        val again = launch(Intent(Intent.ACTION_MAIN))
        again.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        val root = again.window.decorView
        Screen.type(root, "39053344705")
        Screen.click(root, activity.getString(R.string.continue_button))
        Screen.type(root, "carla2026")
        Screen.click(root, activity.getString(R.string.enter))
        Screen.click(root, activity.getString(R.string.jump))
        Screen.click(root, activity.getString(R.string.app_news_button_text))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.user_without_card) in Screen.texts(root))
        Screen.click(root, activity.getString(R.string.see_stores_button))
        assertEquals(R.id.storesLocationFragment, SignedIn.navController(again).currentDestination?.id)
    }
}
