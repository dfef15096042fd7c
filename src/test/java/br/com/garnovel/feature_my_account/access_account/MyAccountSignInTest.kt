package br.com.garnovel.feature_my_account.access_account

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 1: my-account sign-in, from the start: session status, access by CPF, password, the biometric offer skipped,
 * then the app news of a signed-in customer; no step opens a dialog. The phone is one the customer authorized before
 * (its id is on the server).
 */
class MyAccountSignInTest : AppTestBase() {
    @Test
    fun theDemoCustomerSignsInOnAnAuthorizedPhoneAndSeesTheAppNews() {
        SignedIn.authorizePhone("52998224725", "246810")

        // No step opens a dialog: the CPF step before anything is typed, the password step, the biometric offer.
        click(R.string.login_unico_access)
        assertNoDialog()
        Screen.type(root, "52998224725")
        click(R.string.continue_button)
        assertNoDialog()
        Screen.type(root, "246810")
        click(R.string.enter)
        assertNoDialog()
        click(R.string.jump)
        assertNoDialog()

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), activity.getString(R.string.app_news_title) in texts)
    }
}
