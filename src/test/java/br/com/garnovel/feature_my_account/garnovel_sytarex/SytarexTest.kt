package br.com.garnovel.feature_my_account.garnovel_sytarex

import android.content.Intent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_card.CardSession
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 17: the signed-in home's Sytarex banner opens its onboarding; joining shows the surveys open to the customer (the
 * server's), a survey opens its page in the browser and the indication card the NPS rating. The card's offer after a
 * password update: "get my card" signs in and the card tab offers the card request.
 */
class SytarexTest : AppTestBase() {
    /** The home's banners: the first row swiped sideways, of pictures without text. */
    private fun banners() = Screen.nodes(root).first { SemanticsProperties.HorizontalScrollAxisRange in it.config }

    @Test
    fun theBannerLeadsToTheSurveysWhichOpenTheirPages() {
        signInThroughTheApp()
        Screen.settle(root)
        // The Sytarex banner is the row's last: swiped to, then tapped.
        banners().config[SemanticsActions.ScrollToIndex].action!!.invoke(banners().config[SemanticsProperties.CollectionInfo].columnCount - 1)
        Screen.settle(root)
        Screen.flatten(banners()).last { SemanticsActions.OnClick in it.config }.config[SemanticsActions.OnClick].action!!.invoke()
        click(R.string.sytarex_i_want_to_participate)
        assertTrue(Screen.texts(root).toString(), "Sua opinião" in Screen.texts(root))

        Screen.click(root, "Sua opinião")
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("https://pesquisa.example/compra", opened.dataString)

        Screen.clickAfter(root, activity.getString(R.string.would_you_indicate))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.nps_rating_title) in Screen.texts(root))
    }

    /**
     * A site customer (the server's siteCustomers) updates the password from the my-account tab; the offer's "get my card"
     * puts the card's offer on the card tab and opens the my-account tab's password step, where the new password signs
     * in. The card tab then offers the card, whose request (the card request flag on, as Remote Config's server gives
     * it) opens the card request's data, which asks whether to go on; going on leads to the phone number.
     */
    @Test
    fun getMyCardSignsInAndTheCardTabOffersTheCardRequest() {
        remoteFlagOn("flag_solicitacao_cartao")
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!
        accessByCpf("11144477735")
        click(R.string.password_update)
        Screen.type(root, "135790", activity.getString(R.string.password_for_app))
        click(R.string.continue_button)
        confirmPhone()
        Screen.type(root, "João Lima", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        click(R.string.continue_button)
        giveCep()
        giveNumberAndPassword("abc123")
        click(R.string.password_update_success)
        click(R.string.get_my_card)
        assertEquals(R.id.my_account_navigation, tabs.selectedItemId)
        Screen.type(root, "abc123")
        click(R.string.enter)
        click(R.string.jump)
        click(R.string.app_news_button_text)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.account_no_orders) in Screen.texts(root))

        tabs.selectedItemId = R.id.card_home_navigation
        click(R.string.card_request_button)
        click(R.string.continue_button)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.inform_basic_data_title) in Screen.texts(root))
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).containsAll(listOf("João Lima", "20/05/1990"))) // his data on the server
        // His data loaded, the basic data asks whether to go on: what it asks, with no error text.
        val confirm = Screen.texts(ShadowDialog.getLatestDialog().window!!.decorView)
        assertTrue(confirm.toString(), activity.getString(R.string.card_register_confirm_title) in confirm)
        assertTrue(confirm.toString(), activity.getString(R.string.generic_error_description) !in confirm)
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.continue_button))
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.phone_number_title) in Screen.texts(root))
    }

    /**
     * A site customer whose app password took the site's place (the server's account of the update, situation SA) signs
     * in on the card tab, on a phone he authorized: after the site password's information, the card tab offers the card.
     */
    @Test
    fun aSignedInSiteCustomersCardTabOffersTheCard() {
        remoteFlagOn("flag_solicitacao_cartao")
        TestServer.startWith {
            it.getAsJsonArray("cadastros") ?: it.add("cadastros", JsonParser.parseString("[]"))
            it.getAsJsonArray("cadastros").add(JsonParser.parseString(
                """{"cpf": "11144477735", "senha": "abc123", "nome": "João", "sobrenome": "Lima", "situacao": 6, "dispositivos": [],
                   "celular": "11912345678", "endereco": {"cep": "01310100", "logradouro": "Avenida Paulista", "bairro": "Bela Vista", "numero": "1000"}}"""
            ))
        }
        SignedIn.authorizePhone("11144477735", "abc123")
        CardSession.signInOnTheCardTab(this, "11144477735", "abc123")
        click(R.string.conclude)
        val tabs = activity.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!

        tabs.selectedItemId = R.id.card_home_navigation
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.garnovel_card), activity.getString(R.string.card_request_button))))
        // The request takes a tap (not taken here: the card request's screens meet Koin's Compose locals, which keep the
        // JVM's first Koin, so one test of a class walks them, the one above).
        val request = Screen.nodes(root).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == activity.getString(R.string.card_request_button) } }
        assertTrue(generateSequence(request) { it.parent }.none { SemanticsProperties.Disabled in it.config })
    }
}
