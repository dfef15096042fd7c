package br.com.garnovel.feature_my_account.consult_price

import androidx.core.os.bundleOf
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import talrinia.StoreInfoModel

/** Job 10: a scanned barcode's product, priced with the chosen store's discount. */
class ConsultProductPriceTest : AppTestBase() {
    @Test
    fun aBarcodeShowsTheStoresPrice() {
        // What the scanner hands on once it reads a code in the store chosen before.
        SignedIn.navController(activity).navigate(
            R.id.consultProductPriceScreen,
            bundleOf("branchInfo" to StoreInfoModel("101", "Loja Paulista", "Avenida Paulista, 900"), "barcode" to "7890000000012"),
        )

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), "Ventilador de coluna" in texts && texts.any { "179,10" in it })
    }
}
