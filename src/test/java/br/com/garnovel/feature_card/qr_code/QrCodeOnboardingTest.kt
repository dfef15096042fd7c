package br.com.garnovel.feature_card.qr_code

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_card.CardSession
import org.junit.Assert.assertTrue
import org.junit.Test

/** Job 29: paying with a QR code from the card home starts with its onboarding the first time. */
class QrCodeOnboardingTest : AppTestBase() {
    @Test
    fun payWithQrCodeShowsTheOnboardingFirst() {
        CardSession.openCardHome(activity)

        Screen.click(root, "Pay with QR code")
        val screen = Screen.texts(root).joinToString("|")
        assertTrue(screen, screen.contains("Qr code onboarding topbar text") && screen.contains("Qr code onboarding information"))
    }
}
