package br.com.garnovel.feature_my_account.gift_card

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.DeviceCamera
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/**
 * Job 9: from the signed-in home, all options (a tall screen shows them all), the gift card's onboarding and scanner on
 * the phone's camera: a card the server doesn't know shows its message and goes back to the scanner; the demo card's
 * code, typed in the sheet that the scanner's "type the code" button opens, shows its balance and code. The camera is
 * the device: a code reaches the scanner where its reader hands it on.
 */
@Config(qualifiers = "h1200dp")
class GiftCardTest : AppTestBase() {
    private fun scan(code: String) {
        DeviceCamera.scanBarcode(activity, code)
        Screen.settle(root)
    }

    @Test
    fun anUnknownCardShowsItsMessageAndTheDemoCardItsBalance() {
        DeviceCamera.install()
        signInThroughTheApp()
        click(R.string.account_see_all_options)
        click(R.string.gift_card)
        click(R.string.onboarding_gift_card_description_button)
        DeviceCamera.awaitStart(activity)

        scan("6035000000009999")
        val sheet = ShadowDialog.getLatestDialog().window!!.decorView
        assertTrue(Screen.texts(sheet).toString(), "Vale-presente não encontrado." in Screen.texts(sheet))
        Screen.click(sheet, activity.getString(R.string.understood))

        // The scanner's "type the code" button opens the sheet where the demo card's code is typed.
        DeviceCamera.typeBarcode(activity, "6035000000000012")
        Screen.settle(root)
        val texts = Screen.texts(root)
        assertTrue(texts.toString(), texts.any { "150,00" in it } && texts.any { "6035000000000012" in it })
    }
}
