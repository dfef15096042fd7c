package br.com.garnovel.feature_my_account.garnovel_sytarex

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 17: joining Sytarex shows the surveys open to the customer. */
class SytarexTest : AppTestBase() {
    @Test
    fun participatingShowsTheOpenSurveys() {
        signIn().navigate(R.id.sytarexOnboardFragment)

        click(R.string.sytarex_i_want_to_participate)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Sua opinião" in texts)
    }
}
