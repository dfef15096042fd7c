package br.com.garnovel.feature_my_account.find_store

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/**
 * Job 15: the my-account home's find store option lists the stores of a city typed into its search, which shows the
 * city as typed; a CEP typed after it shows in its mask and lists the same store.
 */
class FindStoreTest : AppTestBase() {
    @Test
    fun aTypedCityListsItsStore() {
        activity
        signInThroughTheApp()

        click(R.string.find_garnovel_store)
        Screen.type(root, "Curitiba", activity.getString(R.string.card_store_in_your_city))
        Screen.settle(root)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "Loja Curitiba" in it } && texts.none { "Loja Paulista" in it })
        assertTrue(texts.toString(), "Curitiba" in texts)

        Screen.type(root, "80010000", activity.getString(R.string.card_store_in_your_city))
        Screen.settle(root)
        val byCep = Screen.texts(root)
        assertTrue(byCep.toString(), "80010-000" in byCep && byCep.any { "Loja Curitiba" in it })
    }
}
