package br.com.garnovel.feature_my_account.consult_price

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.DeviceCamera
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 10: from the signed-in home, all options, the price consultation: the stores found for a typed city show and one
 * is chosen; its onboarding leads to the scanner on the phone's camera. A barcode the server doesn't know shows its
 * answer and goes back to the scanner; a known one, typed in the sheet that the scanner's "type the code" button opens,
 * shows the product's price at the chosen store. The camera is the device: a code reaches the scanner where its reader
 * hands it on.
 */
class ConsultProductPriceTest : AppTestBase() {
    private fun scan(code: String) {
        DeviceCamera.awaitStart(activity)
        DeviceCamera.scanBarcode(activity, code)
        Screen.settle(root)
    }

    @Test
    fun theChosenStoresPriceOfAScannedProduct() {
        DeviceCamera.install()
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.consult_price)
        Screen.type(root, "São Paulo", activity.getString(R.string.card_store_in_your_city))
        val stores = Screen.texts(root)
        assertTrue(stores.toString(), "Avenida Paulista, 900" in stores && "Rua Direita, 50" in stores)
        // Each store's card is chosen by its button.
        Screen.clickAfter(root, "Rua Direita, 50")
        click(R.string.continue_button)
        click(R.string.consult_price)

        scan("7890000009999")
        val answer = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(answer).toString(), "Produto não encontrado." in Screen.texts(answer))
        Screen.click(answer, activity.getString(android.R.string.ok))

        // The scanner's "type the code" button opens the sheet where the known barcode is typed.
        DeviceCamera.typeBarcode(activity, "7890000000012")
        Screen.settle(root)
        val price = Screen.texts(root)
        assertTrue(price.toString(), "Ventilador de coluna" in price && price.any { "199,00" in it } && price.any { it.startsWith("Loja Centro") })
    }
}
