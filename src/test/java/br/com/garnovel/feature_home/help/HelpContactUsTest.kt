/*
 * Opens help from its tab and picks the service channel. It taps the metropolitan service's call
 * row and confirms the alert that follows. Then it checks that the activity started a dial intent
 * for that number.
 */
package br.com.garnovel.feature_home.help

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 32: contact us, from the help home's service channel: the service's call, confirmed, opens the dialer. */
class HelpContactUsTest : AppTestBase() {
    @Test
    fun contactUsDialsTheServiceNumber() {
        activity.findViewById<View>(R.id.help_navigation)!!.performClick()

        click(R.string.service_channel_item_text)
        val number = activity.getString(R.string.call_to_contact_us_number_service_metropolitan)
        // The row's text is the turn-on label, a spaced dash, then the number from the same string
        // resource.
        Screen.click(root, activity.getString(R.string.turn_on) + " - " + number)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Settling lets the confirmed dialog's action run before the started intent is read.
        Screen.settle(root)

        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:$number", dial.data.toString())
    }
}
