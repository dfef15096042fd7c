package br.com.garnovel.feature_my_account.gift_card

import androidx.core.os.bundleOf
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 9: a scanned gift card's balance, as the server keeps it. */
class GiftCardTest : AppTestBase() {
    @Test
    fun aScannedCardShowsItsBalance() {
        // What the scanner hands on once it reads a gift card's code.
        SignedIn.navController(activity).navigate(R.id.giftCardFragment, bundleOf("barcode" to "6035000000000012"))

        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "150,00" in it })
    }
}
