package br.com.garnovel.feature_my_account.consult_price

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
import talrinia.StoreInfoModel

/** Job 10: a scanned barcode's product, priced with the chosen store's discount. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class ConsultProductPriceTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aBarcodeShowsTheStoresPrice() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView
        // What the scanner hands on once it reads a code in the store chosen before.
        SignedIn.navController(activity).navigate(
            R.id.consultProductPriceScreen,
            bundleOf("branchInfo" to StoreInfoModel("101", "Loja Paulista", "Avenida Paulista, 900"), "barcode" to "7890000000012"),
        )

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Ventilador de coluna" in texts && texts.any { "179,10" in it })
    }
}
