package br.com.garnovel.feature_my_account.live

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 13: the live on air and its products, as the app's server gives them. */
class LiveShoppingTest : AppTestBase() {
    @Test
    fun liveShowsTheServersLiveAndItsProducts() {
        openSignedIn(R.string.deep_link_live_uri)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Live de ofertas", "Ventilador de coluna")))
    }
}
