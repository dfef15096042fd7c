package br.com.garnovel.feature_my_account.password_update

import android.hardware.biometrics.BiometricManager
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/**
 * Job 16: a customer of the shop's site (the server's siteCustomers, CPF 11144477735) accesses the my-account tab by CPF
 * and is told that the password must be updated. The phone here has no fingerprint reader, so signing in offers no
 * biometrics and goes on by the customer's situation. The sign-in and password update steps open no dialog.
 */
class PasswordUpdateTest : AppTestBase() {
    @Before
    fun phoneWithoutBiometrics() {
        Shadow.extract<ShadowBiometricManager>(activity.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
    }

    private fun accessByCpf() {
        accessByCpf("11144477735")
    }

    /** The server holds the site customer's account of the update (situation 6, the app password in the site's place). */
    private fun startWithUpdatedSiteCustomer(more: (JsonObject) -> Unit = {}) {
        TestServer.startWith {
            it.getAsJsonArray("cadastros") ?: it.add("cadastros", JsonParser.parseString("[]"))
            it.getAsJsonArray("cadastros").add(JsonParser.parseString(
                """{"cpf": "11144477735", "senha": "abc123", "nome": "João", "sobrenome": "Lima", "situacao": 6, "dispositivos": [],
                   "celular": "11912345678", "endereco": {"cep": "01310100", "logradouro": "Avenida Paulista", "bairro": "Bela Vista", "numero": "1000"}}"""
            ))
            more(it)
        }
    }

    /**
     * The site password (after a wrong one), the phone and its SMS code, name and birthday, CEP, address and a new
     * digital password update it; the update is saved: the success screen offers the card (job 17, with the card
     * request flag on as Remote Config's server gives it, at a CEP where the card is sold), and from the offer the new
     * password signs in (after a wrong one).
     */
    @Test
    fun theUpdatedPasswordSignsInAfterTheCardOffer() {
        remoteFlagOn("flag_solicitacao_cartao")
        accessByCpf()
        assertTrue(activity.getString(R.string.password_update_necessary) in Screen.texts(root))
        assertNoDialog()
        click(R.string.password_update)
        // A wrong site password shows the server's message on its field, and only there: not on a refused date later.
        Screen.type(root, "000111", activity.getString(R.string.password_for_app))
        click(R.string.continue_button)
        assertEquals(Screen.texts(root).toString(), 1, Screen.texts(root).count { it == "Senha incorreta." })
        assertNoDialog()
        Screen.type(root, "135790", activity.getString(R.string.password_for_app))
        click(R.string.continue_button)
        confirmPhone()
        Screen.type(root, "31022000", activity.getString(R.string.hint_birthday))
        assertTrue(Screen.texts(root).toString(), "Senha incorreta." !in Screen.texts(root))
        // The refused date's own check shows under its field, once, and no dialog opens over the form.
        assertEquals(Screen.texts(root).toString(), 1, Screen.texts(root).count { it == "Informe dia, mês e ano" })
        assertNoDialog()
        Screen.type(root, "João Lima", activity.getString(R.string.hint_full_name))
        Screen.type(root, "20051990", activity.getString(R.string.hint_birthday))
        click(R.string.continue_button)
        giveCep()
        giveNumberAndPassword("abc123")
        assertTrue(activity.getString(R.string.password_update_success_title) in Screen.texts(root))
        assertNoDialog()

        click(R.string.password_update_success)
        assertTrue(activity.getString(R.string.get_credit_card_title) in Screen.texts(root))
        click(R.string.access_my_account)
        assertNoDialog()
        // A wrong password shows the server's refusal once, under its field.
        Screen.type(root, "abc124")
        click(R.string.enter)
        assertEquals(Screen.texts(root).toString(), 1, Screen.texts(root).count { it == "CPF ou senha inválidos." })
        assertNoDialog()
        Screen.type(root, "abc123")
        click(R.string.enter)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.account_no_orders) in Screen.texts(root))
        assertNoDialog()
    }

    /** A site customer whose app password took the site's place (the server's account of the update) is told so at the sign-in. */
    @Test
    fun aSiteCustomerWhoUpdatedIsToldOfTheSitePasswordAtSignIn() {
        startWithUpdatedSiteCustomer()
        accessByCpf()
        assertNoDialog()
        Screen.type(root, "abc123")
        click(R.string.enter)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.informative_site_password_title) in Screen.texts(root))
        assertNoDialog()

        // Concluding goes on with the sign-in's session status: this phone is new to the account, so to its authorization,
        // which registers the phone's id (the messaging service's) with the server; access goes on to the app's news and
        // the my-account home, the phone now authorized.
        click(R.string.conclude)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.device_authorized) in Screen.texts(root))
        assertTrue(Screen.texts(root).toString(), Screen.texts(root).none { "Preencha" in it })
        assertNoDialog()
        click(R.string.access)
        click(R.string.app_news_button_text)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.account_no_orders) in Screen.texts(root))
    }

    /**
     * One with a card request under way (the request's id goes on with the sign-in, which marks it on the phone): after the
     * phone's authorization, access goes straight on to the my-account home.
     */
    @Test
    fun aSiteCustomerWithACardRequestGoesFromTheAuthorizationToTheHome() {
        startWithUpdatedSiteCustomer {
            it.getAsJsonArray("cardRequests").add(JsonParser.parseString("""{"cpf": "11144477735", "idSolicitacao": 77}"""))
        }
        accessByCpf()
        Screen.type(root, "abc123")
        click(R.string.enter)
        click(R.string.conclude)
        click(R.string.access)
        assertTrue(Screen.texts(root).toString(), activity.getString(R.string.account_no_orders) in Screen.texts(root))
    }
}
