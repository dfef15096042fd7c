package br.com.garnovel.feature_my_account.premium_truck

import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 8: from the signed-in home, all options, services, the award truck's available service: the onboarding leads on
 * to the plans the app's server offers, the chosen plan to the customer's data (the signed-in customer's, read from the
 * server), the consent creates the pre-sale, and paying it with the store card and its password (a wrong one first shows
 * the server's refusal) ends in success; the contracted plan is then cancelled.
 */
class PremiumTruckTest : AppTestBase() {
    @Test
    fun thePlanIsContractedPaidWithTheCardAndCancelled() {
        activity
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.garnovel_services)
        click(R.string.award_truck)
        click(R.string.services_available)
        click(R.string.premium_truck_onboarding_primary_button)
        click(R.string.premium_truck_contracting_consent_continue)

        // data.json's plans; the customer has the store card (UD), so the annual plan shows its installment.
        val plans = Screen.texts(root)
        assertTrue(plans.toString(), plans.any { "8,25" in it } && plans.any { "99,00" in it })
        Screen.click(root, "Anual")
        click(R.string.choose_plan)
        val data = Screen.texts(root)
        assertTrue(data.toString(), data.containsAll(listOf("52998224725", "20/05/1990", "(11) 9 8765-4321")))

        click(R.string.confirm_and_continue)
        // The annual plan is the recurring one, so the consent tells the recurring cover time.
        val coverTime = activity.getString(R.string.premium_truck_contracting_recurrent_cover_time_description)
        assertTrue(Screen.texts(root).toString(), coverTime in Screen.texts(root))
        val consent = listOf(
            R.string.premium_truck_contracting_consent_checkbox, R.string.premium_truck_contracting_consent_checkbox_bold,
            R.string.premium_truck_contracting_consent_checkbox_continuation, R.string.premium_truck_contracting_consent_checkbox_rules_bold
        ).joinToString("") { activity.getString(it) }
        // The consent's terms link opens the sheet with the server's terms of that type.
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>().single { it.isVisible }
            .childFragmentManager.primaryNavigationFragment as SeltaDorContractingConsentFragment
        val termsLink = activity.getString(R.string.premium_truck_contracting_consent_checkbox).length + 1
        ContractingConsentLinkHandler(annotated(root, consent)!!, fragment)(termsLink)
        Screen.settle(root)
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(sheet).toString(), Screen.texts(sheet).contains(activity.getString(R.string.terms_and_conditions)))
        val terms = shadowOf(webView(sheet)!!).lastLoadData.data
        assertTrue(String(Base64.decode(terms, Base64.DEFAULT)).contains("Política de privacidade"))
        ShadowDialog.getLatestDialog().dismiss()

        Screen.click(root, consent)
        click(R.string.premium_truck_contracting_consent_continue)

        // Pix: the server's charge for the pre-sale, its copy-and-paste code; back to the options.
        click(R.string.pay_with_pix)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.premium_truck_pay_with_pix_button))
        val pix = Screen.texts(root)
        assertTrue(pix.toString(), pix.any { it.contains("br.gov.bcb.pix") })
        activity.onBackPressedDispatcher.onBackPressed()

        click(R.string.pay_with_garnovel_card)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.premium_truck_pay_with_card_button))
        // A wrong card password, checked as its fourth digit is typed: the server's refusal, which OK closes.
        Screen.type(root, "1111")
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(Screen.texts(refusal.window!!.decorView).toString(), "Senha incorreta." in Screen.texts(refusal.window!!.decorView))
        Screen.click(refusal.window!!.decorView, activity.getString(android.R.string.ok))
        assertFalse(refusal.isShowing)
        Screen.type(root, "1357")
        click(R.string.finish_purchase)
        val success = Screen.texts(root)
        assertTrue(success.toString(), success.contains(activity.getString(R.string.premium_truck_contract_success_title)))

        // Back at the services, the award truck lists the contracted plan, active; its details' know more cancels it.
        click(R.string.premium_truck_contract_success_primary_button)
        click(R.string.award_truck)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.validity_status_available) in Screen.texts(root))
        click(R.string.see_details)
        click(R.string.know_more)
        click(R.string.know_more_cancel_premium_truck_title)
        click(R.string.cancel_service_button_text)
        // The reasons screen lists data.json's cancellation reasons, with no dialog over it; the first one is chosen.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
        Screen.clickAfter(root, activity.getString(R.string.bottom_sheet_cancellation_reason_title))
        click(R.string.bottom_sheet_button_text)
        // The confirmation explains the cancellation in its two information rows.
        val information = listOf(R.string.confirm_premium_truck_information_first, R.string.confirm_premium_truck_information_second)
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(information.map { activity.getString(it) }))
        val term = activity.getString(R.string.confirm_cancellation_premium_truck_checkbox_text) +
            activity.getString(R.string.confirm_cancellation_premium_truck_checkbox_term)
        Screen.click(root, term, outer = 1)
        click(R.string.cancel_service)
        val cancelled = Screen.texts(root)
        assertTrue(cancelled.toString(), cancelled.contains(activity.getString(R.string.cancel_premium_truck_success_title)))
    }

    /** The annotated text (with its link annotations) that the screen shows as [text]. */
    private fun annotated(view: View, text: String): AnnotatedString? =
        Screen.nodes(view).flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.firstOrNull { it.text == text }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
