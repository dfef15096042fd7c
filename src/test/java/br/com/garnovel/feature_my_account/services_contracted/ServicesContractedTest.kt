package br.com.garnovel.feature_my_account.services_contracted

import android.net.Uri
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 7: from all options, the services' premium protection: the customer's contracted protection is read from the
 * server and its details are shown; from them it is cancelled: know more, cancel, a reason in the bottom sheet, the
 * confirmation, back at the list. The contracted services' deep link opens the same details.
 */
class ServicesContractedTest : AppTestBase() {
    @Test
    fun theContractedProtectionOpensItsDetailsAndIsCancelled() {
        activity
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.garnovel_services)
        click(R.string.award_protection)

        val texts = Screen.texts(root)
        // data.json's contracted protection, active: its coverage, validity (to February 2027) and lucky number.
        assertTrue(texts.toString(), activity.getString(R.string.validity_status_available) in texts)
        assertTrue(texts.toString(), texts.any { "Perda de renda" in it } && texts.any { "2027" in it })
        assertTrue(texts.toString(), texts.contains("54321"))

        click(R.string.know_more)
        click(R.string.know_more_cancel_premium_protection_title)
        click(R.string.cancel_service_button_text)
        // The reasons (data.json's, for service type 1) open in a bottom sheet, a window of its own.
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.click(sheet, "Valor alto")
        Screen.click(sheet, activity.getString(R.string.continue_button))
        click(R.string.confirm_cancellation_checkbox_text)
        click(R.string.cancel_service)
        // Back at the list, which opens the protection again, now cancelled on the server.
        val after = Screen.texts(root)
        assertTrue(after.toString(), activity.getString(R.string.orders_card_status_cancelled) in after)
    }

    @Test
    fun theDeepLinkOpensTheProtectionWhoseKnowMoreOffersItsCancellation() {
        activity
        signInThroughTheApp()
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_services_contracted_uri)))
        assertTrue(Screen.texts(root).contains("54321"))

        click(R.string.know_more)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.know_more_cancel_premium_protection_title) in Screen.texts(root))
    }
}
