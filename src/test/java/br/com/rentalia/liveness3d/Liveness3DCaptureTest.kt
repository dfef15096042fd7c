/*
 * Runs the liveness activity on its own under Robolectric. Camera permission is granted and the
 * active network reports internet, and the activity gets a user, an instruction layout and fonts
 * as extras. The test polls the main looper until the continue button is enabled and clicks it. It
 * then builds the activity that the click started and polls again until the liveness activity
 * finishes. Last, it reads the result code and extras that the activity set.
 */
package br.com.rentalia.liveness3d

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.widget.Button
import app.biometric.facial.LivenessFonts
import br.com.garnovel.app.AppTestBase
import br.com.rentalia.liveness3d.app.ui.Liveness3DActivity
import br.com.rentalia.liveness3d.data.model.ENVIRONMENT3D
import br.com.rentalia.liveness3d.data.model.Liveness3DUser
import com.artech.eaplic.garnovel.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities

/**
 * Job 36: the liveness 3D capture as the facial biometrics step opens it (the unique token as app key, production,
 * the custom instruction screen and fonts): the session token and the SDK's start come from the app's server, the
 * face-scan SDK (stand-in) scans, the server checks the scan, and the result goes back to the caller.
 */
class Liveness3DCaptureTest : AppTestBase() {
    @Test
    fun aCaptureIsCheckedByTheServerAndHandedBackToTheCaller() {
        val app = RuntimeEnvironment.getApplication()
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA)
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val online = ShadowNetworkCapabilities.newInstance()
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        // The shadow gives the active network the internet capability, so the activity can read
        // the device as online.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, online)
        val intent = Intent(app, Liveness3DActivity::class.java)
            .putExtra("liveness3d_user", Liveness3DUser("unique-token-0123456789", ENVIRONMENT3D.PRD))
            .putExtra("instruction_screen", R.layout.activity_biometric_instructions_custom)
            .putExtra("fonts", LivenessFonts.fontsByKey)
        val controller = Robolectric.buildActivity(Liveness3DActivity::class.java, intent).setup()
        val activity = controller.get()
        val continueButton = activity.findViewById<Button>(R.id.continueButton)!!
        // Up to 100 rounds of idling plus 100 ms sleeps, about ten seconds, for background work to
        // enable the button. A finishing activity ends the wait early.
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (continueButton.isEnabled || activity.isFinishing) break
            Thread.sleep(100)
        }
        // If the button never enables, the message shows any result extras, which tell why the
        // activity finished instead.
        assertTrue("session not started: ${shadowOf(activity).resultIntent?.extras}", continueButton.isEnabled)

        continueButton.performClick()
        val session = shadowOf(activity).nextStartedActivity
        // The started class is known only from the intent, so it is loaded by name and built with
        // that same intent.
        Robolectric.buildActivity(Class.forName(session.component!!.className) as Class<Activity>, session).setup()
        // Twice as many rounds, about twenty seconds, for the check to finish the liveness
        // activity.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.isFinishing) break
            Thread.sleep(100)
        }

        val result = shadowOf(activity).resultIntent
        // When the code is not OK, the extras in the message show the failure's details.
        assertEquals("${result?.extras}", Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertTrue(result.getBooleanExtra(Liveness3DActivity.PARAM_RESULT_VALID, false))
        assertTrue(result.getStringExtra(Liveness3DActivity.PARAM_RESULT_PROTOCOL)!!.isNotEmpty())
    }
}
