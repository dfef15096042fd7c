package com.evdenor.manager

import android.content.Intent
import android.os.Looper
import br.com.garnovel.app.AppTestBase
import com.evdenor.manager.iam.EvdeNorMessageAction
import com.evdenor.manager.iam.EvdeNorMessageViewType
import com.evdenor.manager.iam.ui.EvdeNorMessageFullscreenFragment
import com.evdenor.manager.iam.ui.EvdeNorMessageViewActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 38: the app registers with the messaging manager at start; an in-app message shows until it is closed. */
class InAppMessageTest : AppTestBase() {
    @Test
    fun appRegistersAndAFullscreenMessageShowsUntilClosed() {
        val app = launch(Intent(Intent.ACTION_MAIN))
        val manager = EvdeNorManager.getInstance(app)
        assertTrue(manager.isRegistered && manager.isMessageCenterEnabled && manager.isInAppFetchEnabled)

        val message = EvdeNorMessageAction("<p>Oferta</p>", null, EvdeNorMessageViewType.FULLSCREEN)
        val intent = Intent(app, EvdeNorMessageViewActivity::class.java).putExtra("action", message)
        val activity = Robolectric.buildActivity(EvdeNorMessageViewActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager
            .findFragmentByTag("EvdeNorMessageFullscreenFragment") as EvdeNorMessageFullscreenFragment
        assertFalse(activity.isFinishing)

        fragment.onClick(fragment.requireView())
        assertTrue(activity.isFinishing)
    }
}
