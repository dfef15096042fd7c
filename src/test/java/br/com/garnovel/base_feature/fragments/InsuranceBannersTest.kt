package br.com.garnovel.base_feature.fragments

import androidx.navigation.fragment.NavHostFragment
import app.navigation2.AccountNavigator2
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 30: the my-account home's insurance and guarantee banners open their screens; the premium protection is taken out. */
class InsuranceBannersTest : AppTestBase() {
    @Test
    fun theBannersOpenMultiInsuranceAndPremiumGuarantee() {
        openSignedIn(R.string.deep_link_my_account_home_uri)
        Screen.settle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<NavHostFragment>()
            .single { it.isVisible }.childFragmentManager.primaryNavigationFragment!!

        AccountNavigator2(home).openMultiInsurance()
        Screen.settle()
        val insurance = Screen.texts(root)
        assertTrue(insurance.toString(), insurance.contains(activity.getString(R.string.multi_insurance_screen_title)))

        SignedIn.navController(activity).popBackStack()
        AccountNavigator2(home).openLogin()
        Screen.settle()
        val guarantee = Screen.texts(root)
        assertTrue(guarantee.toString(), guarantee.contains(activity.getString(R.string.premium_guarantee_screen_title)))
    }

    @Test
    fun theOfferIncomeContractAndCardPasswordTakeOutThePremiumProtection() {
        // The demo customer's protection (data.json) was cancelled: an active one can't be taken twice, and his card
        // holds none.
        TestServer.startWith { data ->
            data.getAsJsonArray("servicos")[0].asJsonObject.addProperty("situacao", 3)
            data.getAsJsonObject("cartao").remove("protecaoPremiada")
        }
        CardSession.openCardHome(activity)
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
