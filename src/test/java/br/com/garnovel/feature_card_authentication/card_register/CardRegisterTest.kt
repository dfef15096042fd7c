package br.com.garnovel.feature_card_authentication.card_register

import android.content.Intent
import android.net.Uri
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf

/** Job 19: card registration, from the card home's card request into the register flow; a CPF with no account has no card. */
class CardRegisterTest : AppTestBase() {
    @Test
    fun aCardRequestOfACpfWithoutACardGoesFromTheOnboardingToTheBasicData() {
        // The card access with a CPF that has no card keeps it as the card register's user.
        accessCard()
        val first = launch(Intent(Intent.ACTION_VIEW, Uri.parse("garnovel://app/open?destination=card_home")))
        val card = launch(shadowOf(first.application).nextStartedActivity)
        // The onboarding hands the card register's user on and goes on to the basic data.
        Screen.click(card.window.decorView, card.getString(R.string.card_request_button))

        val texts = Screen.texts(card.window.decorView)
        assertTrue(texts.toString(), card.getString(R.string.inform_basic_data_title) in texts)
    }

    @Test
    fun aCpfWithoutAnAccountIsToldItHasNoCard() {
        accessCard()
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.access_dont_have_card_title) in texts)
    }

    private fun accessCard() {
        activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId = R.id.card_home_navigation
        Screen.type(root, "12345678909")
        click(R.string.continue_button)
    }
}
