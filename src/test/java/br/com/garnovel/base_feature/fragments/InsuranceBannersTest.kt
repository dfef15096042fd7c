package br.com.garnovel.base_feature.fragments

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 30: the my-account home's guarantee and insurance banners open their screens; the premium protection is taken out. */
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

        activity.onBackPressedDispatcher.onBackPressed()
        tapBanner(1)
        val insurance = Screen.texts(root)
        assertTrue(insurance.toString(), insurance.contains(activity.getString(R.string.multi_insurance_screen_title)))
    }

    @Test
    fun theOfferIncomeContractAndCardPasswordTakeOutThePremiumProtection() {
        // The demo customer's protection (data.json) was cancelled: an active one can't be taken twice, and his card
        // holds none.
        TestServer.startWith { data ->
            data.getAsJsonArray("servicos")[0].asJsonObject.addProperty("situacao", 3)
            data.getAsJsonObject("cartao").remove("protecaoPremiada")
        }
        CardSession.openCardHomeThroughTheApp(this)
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
    }
}
