package br.com.garnovel.feature_my_account.find_store

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 15: the stores found for a city typed into the search. */
class FindStoreTest : AppTestBase() {
    @Test
    fun aTypedCityListsItsStore() {
        SignedIn.navController(activity).navigate(R.id.action_myAccountHomeAllOptions_to_findGarnovelStores)

        Screen.type(root, "Curitiba", activity.getString(R.string.card_store_in_your_city))
        Screen.settle(root)

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "Loja Curitiba" in it } && texts.none { "Loja Paulista" in it })
    }
}
