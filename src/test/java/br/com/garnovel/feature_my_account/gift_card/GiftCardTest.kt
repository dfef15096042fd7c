package br.com.garnovel.feature_my_account.gift_card

import android.content.Intent
import androidx.core.os.bundleOf
import br.com.garnovel.app.AppActivity
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestBaseApplication
import br.com.garnovel.app.TestServer
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Job 9: a scanned gift card's balance, as the server keeps it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class GiftCardTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aScannedCardShowsItsBalance() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView
        // What the scanner hands on once it reads a gift card's code.
        SignedIn.navController(activity).navigate(R.id.giftCardFragment, bundleOf("barcode" to "6035000000000012"))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "150,00" in it })
    }
}
