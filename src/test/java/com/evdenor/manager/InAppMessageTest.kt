package com.evdenor.manager

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.evdenor.manager.iam.ui.EvdeNorMessageViewActivity
import com.evdenor.manager.iam.ui.EvdeNorWebView
import com.evdenor.manager.iam.ui.PIOMessageBannerFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 38: at the start the app registers with the messaging manager, which fetches the day's in-app messages and shows each. */
class InAppMessageTest : AppTestBase() {
    /** The contents that the message web views under [view] loaded. */
    private fun shown(view: View?): List<String> = when (view) {
        is EvdeNorWebView -> listOfNotNull(shadowOf(view).lastLoadDataWithBaseURL?.data)
        is ViewGroup -> (0 until view.childCount).flatMap { shown(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun theCampaignsMessagesShowAtTheStartEachInItsViewUntilClosed() {
        // The server's Christmas campaign runs from the 20th to the 25th.
        TestServer.startWith { it.addProperty("hoje", "2026-12-24") }
        Screen.settle(root)

        // Banners show over the app's screen; the other types each open the message view.
        val banners = activity.supportFragmentManager.fragments.filterIsInstance<PIOMessageBannerFragment>()
        val views = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList().map {
            Robolectric.buildActivity(EvdeNorMessageViewActivity::class.java, it).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        val alert = shadowOf(activity.application).latestPopupWindow

        val contents = banners.flatMap { shown(it.dialog?.window?.decorView) } + shown(alert?.contentView) +
            views.flatMap { shown(it.window.decorView) }
        assertEquals(
            setOf(
                "<p>Natal Garnovel: até 30% em eletros</p>", "<p>Frete grátis na ceia de Natal</p>",
                "<p>Sua fatura de dezembro fecha dia 26</p>", "<p>Cartão Garnovel: parcele em 10x</p>",
                "<p>Lojas abertas até 22h</p>",
            ),
            contents.toSet(),
        )

        // The interstitial's close button ends its view.
        val interstitial = views.single { it.supportFragmentManager.findFragmentByTag("PIOMessageInterstitialFragment") != null }
        val close = (interstitial.supportFragmentManager.findFragmentByTag("PIOMessageInterstitialFragment")!!.requireView() as ViewGroup).getChildAt(1)
        close.performClick()
        assertTrue(interstitial.isFinishing)
    }
}
