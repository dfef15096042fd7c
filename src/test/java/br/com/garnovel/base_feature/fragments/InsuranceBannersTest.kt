package br.com.garnovel.base_feature.fragments

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 30: the my-account home's guarantee and insurance banners open their screens and their frequent questions (the
 * server's); the premium protection, cancelled, is taken out again, and its adhesion term shows.
 */
class InsuranceBannersTest : AppTestBase() {
    /** Taps the home's [index]th banner: the banners are images with no text, laid out in a row above the orders. */
    private fun tapBanner(index: Int) {
        Screen.settle(root)
        val banners = Screen.nodes(root).filter { node ->
            node.config.getOrNull(SemanticsActions.OnClick) != null &&
                Screen.flatten(node).none { it.config.getOrNull(SemanticsProperties.Text) != null }
        }
        banners[index].config[SemanticsActions.OnClick].action!!.invoke()
        Screen.settle(root)
    }

    @Test
    fun theBannersOpenPremiumGuaranteeAndMultiInsurance() {
        signInThroughTheApp()

        tapBanner(0)
        val guarantee = Screen.texts(root)
        assertTrue(guarantee.toString(), guarantee.contains(activity.getString(R.string.premium_guarantee_screen_title)))
        click(R.string.view_frequently_questions)
        assertTrue(Screen.texts(root).toString(), "Quanto tempo dura a Garantia Premiada?" in Screen.texts(root))

        activity.onBackPressedDispatcher.onBackPressed()
        activity.onBackPressedDispatcher.onBackPressed()
        tapBanner(1)
        val insurance = Screen.texts(root)
        assertTrue(insurance.toString(), insurance.contains(activity.getString(R.string.multi_insurance_screen_title)))
        click(R.string.view_frequently_questions)
        assertTrue(Screen.texts(root).toString(), "Quais seguros o Multi Seguros oferece?" in Screen.texts(root))
    }

    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view.takeIf { it.isShown }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun theOfferIncomeContractAndCardPasswordTakeOutThePremiumProtection() {
        // The demo customer's protection (data.json) is cancelled first, from the contracted services (job 7's steps):
        // an active one can't be taken twice, and the cancelled one leaves his card.
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.garnovel_services)
        click(R.string.award_protection)
        click(R.string.know_more)
        click(R.string.know_more_cancel_premium_protection_title)
        click(R.string.cancel_service_button_text)
        val reasons = ShadowDialog.getLatestDialog().window!!.decorView
        Screen.click(reasons, "Valor alto")
        Screen.click(reasons, activity.getString(R.string.continue_button))
        click(R.string.confirm_cancellation_checkbox_text)
        click(R.string.cancel_service)

        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        tabs.selectedItemId = R.id.card_home_navigation
        Screen.click(root, "My card")

        // My card's protection card opens the offer, then income source data.json's "Assalariado": the contract is
        // accepted, paid with the card, its password confirms it.
        click(R.string.premium_protection_now)
        click(R.string.premium_protection_now)
        Screen.click(root, "Assalariado")
        click(R.string.continue_button)
        val consent = activity.getString(R.string.premium_protection_contract_checkbox_first) +
            activity.getString(R.string.premium_protection_contract_checkbox_second)
        Screen.click(root, consent, outer = 1)
        click(R.string.premium_protection_contract_button)
        Screen.type(root, "1357")
        click(R.string.continue_button)
        val success = Screen.texts(root)
        assertTrue(success.toString(), success.contains(activity.getString(R.string.premium_protection_success_title)))

        // My card's protection shows its term (the server's).
        click(R.string.conclude)
        Screen.click(root, "My card")
        click(R.string.bottom_sheet_premium_button_text)
        val term = Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertFalse(term.toString(), activity.getString(R.string.my_card_term_error) in term)
        assertTrue(term.toString(), activity.getString(R.string.term_adheson) in term)

        // The contracted services (their deep link, as ServicesContractedTest opens them) open the new protection, the
        // list's first, whose adhesion term shows.
        tabs.selectedItemId = R.id.my_account_navigation
        Screen.settle(root)
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_services_contracted_uri)))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.orders_card_status_cancelled) !in Screen.texts(root))
        click(R.string.bottom_sheet_premium_button_text)
        assertTrue(shadowOf(webView(root)!!).lastLoadData.data.isNotEmpty())
    }
}
