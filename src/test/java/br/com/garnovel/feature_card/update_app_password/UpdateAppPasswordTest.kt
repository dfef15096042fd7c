package br.com.garnovel.feature_card.update_app_password

import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.feature_my_account.SignedIn
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/**
 * Job 27: the current app password and a new one are given and the server takes the new one; a wrong current one first
 * shows the server's refusal, which OK closes.
 */
class UpdateAppPasswordTest : AppTestBase() {
    @Test
    fun theAppPasswordIsChangedWithTheCurrentOne() {
        signInThroughTheApp()
        // The home's quick action "basic data" opens my profile, whose "change password" opens the app password's change.
        click(R.string.basic_data)
        click(R.string.change_password)
        val navController = SignedIn.navController(activity)
        assertEquals(R.id.updateAppPasswordFragment, navController.currentDestination?.id)

        Screen.type(root, "135790", activity.getString(R.string.update_app_password_old_password), index = 0)
        Screen.type(root, "abc123", activity.getString(R.string.update_app_password_confirm_old_password), index = 1)
        Screen.type(root, "abc123", activity.getString(R.string.update_app_password_new_confirm), index = 2)
        click(R.string.continue_button)
        val refusal = ShadowDialog.getLatestDialog()
        assertTrue(Screen.texts(refusal.window!!.decorView).toString(), "Senha atual incorreta." in Screen.texts(refusal.window!!.decorView))
        Screen.click(refusal.window!!.decorView, activity.getString(android.R.string.ok))
        assertFalse(refusal.isShowing)

        Screen.type(root, "246810", activity.getString(R.string.update_app_password_old_password), index = 0)
        click(R.string.continue_button)
        // Changed on the server: the sheet offers the biometric access anew, and skipping it ends in success.
        Screen.click(ShadowDialog.getLatestDialog().window!!.decorView, activity.getString(R.string.jump))

        assertEquals(R.id.successfulUpdatedFragment, navController.currentDestination?.id)
    }
}
