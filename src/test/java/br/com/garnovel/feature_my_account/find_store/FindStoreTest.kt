package br.com.garnovel.feature_my_account.find_store

import android.content.Intent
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

/** Job 15: the stores found for a city typed into the search. */
@RunWith(RobolectricTestRunner::class)
@Config(application = TestBaseApplication::class)
class FindStoreTest {

    @Before
    fun startServer() = TestServer.start()

    @After
    fun stopModules() {
        stopKoin()
    }

    @Test
    fun aTypedCityListsItsStore() {
        val activity = Robolectric.buildActivity(AppActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
        val root = activity.window.decorView
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeAllOptions_to_findGarnovelStores)

        Screen.type(root, "Curitiba", activity.getString(R.string.card_store_in_your_city))
        Screen.settle(root)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "Loja Curitiba" in it } && texts.none { "Loja Paulista" in it })
    }
}
