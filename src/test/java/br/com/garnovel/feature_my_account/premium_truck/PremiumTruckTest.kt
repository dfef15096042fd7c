package br.com.garnovel.feature_my_account.premium_truck

import android.net.Uri
import android.util.Base64
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import app.repository.AppStateSource
import app.userdata.UserDataModel
import app.userdata.UserFlow
import app.userdata.UserModel
import domain.codes.CodeType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Test
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 8: the premium truck onboarding leads on to the plans the app's server offers, a chosen plan to the confirmation of the
 * customer's data, the consent creates the pre-sale, and paying it with the store card and its password ends in success.
 */
class PremiumTruckTest : AppTestBase() {
    @Test
    fun onboardingLeadsToTheServersPlans() {
        signIn()
        // The customer the CPF step of the sign-in keeps (the pre-sale reads the customer's data through it).
        runBlocking(Dispatchers.IO) {
            GlobalContext.get().get<AppStateSource>()
                .updateOrder(UserModel(UserFlow.ACCOUNT, userData = UserDataModel(cpf = "52998224725", userSituation = CodeType.UD))).first()
        }
        SignedIn.navController(activity).navigate(Uri.parse(activity.getString(R.string.deep_link_premium_truck_uri)))
        Screen.settle()

        click(R.string.premium_truck_onboarding_primary_button)
        Screen.settle()
        val recurrent = Screen.texts(root)
        assertTrue(recurrent.toString(), recurrent.contains(activity.getString(R.string.recurrent_onboarding_title)))

        click(R.string.premium_truck_contracting_consent_continue)
        Screen.settle()
        val plans = Screen.texts(root)
        assertTrue(plans.toString(), plans.any { it.contains("9,90") })

        Screen.click(root, "Mensal")
        click(R.string.choose_plan)
        val data = Screen.texts(root)
        assertTrue(data.toString(), data.contains(activity.getString(R.string.confirm_data_title)))

        click(R.string.confirm_and_continue)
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
        Screen.settle(root)

        // Pix: the server's charge for the pre-sale, its copy-and-paste code and the plan's value; back to the options.
        click(R.string.pay_with_pix)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.premium_truck_pay_with_pix_button))
        val pix = Screen.texts(root)
        assertTrue(pix.toString(), pix.any { it.contains("br.gov.bcb.pix") } && pix.any { it.contains("9,90") })
        activity.onBackPressedDispatcher.onBackPressed()
        Screen.settle(root)

        click(R.string.pay_with_garnovel_card)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.premium_truck_pay_with_card_button))
        Screen.type(root, "1357")
        click(R.string.finish_purchase)
        val success = Screen.texts(root)
        assertTrue(success.toString(), success.contains(activity.getString(R.string.premium_truck_contract_success_title)))
    }

    /** The annotated text (with its link annotations) that the screen shows as [text]. */
    private fun annotated(view: View, text: String): AnnotatedString? = when (view) {
        is ViewRootForTest -> generateSequence(listOf(view.semanticsOwner.unmergedRootSemanticsNode)) { level -> level.flatMap { it.children }.ifEmpty { null } }
            .flatten().flatMap { it.config.getOrNull(SemanticsProperties.Text).orEmpty() }.firstOrNull { it.text == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { annotated(view.getChildAt(it), text) }
        else -> null
    }

    private fun webView(view: View): WebView? = view as? WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webView(group.getChildAt(it)) } }
}
