package com.evdenor.manager

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import br.com.garnovel.app.AppTestBase
import br.com.garnovel.app.Screen
import br.com.garnovel.app.TestServer
import com.artech.eaplic.garnovel.R
import com.evdenor.manager.iam.ui.EvdeNorMessageViewActivity
import com.evdenor.manager.iam.ui.EvdeNorWebView
import com.evdenor.manager.iam.ui.PIOMessageBannerFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Job 38: at the start the app registers with the messaging manager, which fetches the day's in-app messages and shows each. */
class InAppMessageTest : AppTestBase() {
    /** The message web views under [view]. */
    private fun webViews(view: View?): List<EvdeNorWebView> = when (view) {
        is EvdeNorWebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The contents that the message web views under [view] loaded. */
    private fun shown(view: View?): List<String> = webViews(view).mapNotNull { shadowOf(it).lastLoadDataWithBaseURL?.data }

    /** The app started on the server's Christmas campaign (the 20th to the 25th): its banners and its other messages' views. */
    private fun startOnChristmasEve(): Pair<List<PIOMessageBannerFragment>, List<EvdeNorMessageViewActivity>> {
        TestServer.startWith { it.addProperty("hoje", "2026-12-24") }
        Screen.settle(root)
        val banners = activity.supportFragmentManager.fragments.filterIsInstance<PIOMessageBannerFragment>()
        val views = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList().map {
            Robolectric.buildActivity(EvdeNorMessageViewActivity::class.java, it).setup().get()
        }
        shadowOf(Looper.getMainLooper()).idle()
        return banners to views
    }

    /** Taps the link [text] of the message shown in [view], as the web view reports it: a navigation to its address. */
    private fun tapLink(view: View, text: String) {
        val webView = webViews(view).single()
        val content = shadowOf(webView).lastLoadDataWithBaseURL.data
        val address = Regex("<a href=\"([^\"]*)\">$text</a>").find(content)!!.groupValues[1]
        val request = object : WebResourceRequest {
            override fun getUrl() = Uri.parse(address)
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = true
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        webView.webViewClient.shouldOverrideUrlLoading(webView, request)
    }

    /** Follows what a tapped link started: the message view, the service it hands the link to, and the app that takes it. */
    private fun openedLink(): Intent {
        val started = shadowOf(activity.application)
        val messageView = started.nextStartedActivity
        assertNotNull("the tapped link started nothing", messageView)
        Robolectric.buildActivity(EvdeNorMessageViewActivity::class.java, messageView).setup()
        val service = generateSequence { started.nextStartedService }.single { it.component?.className == EvdeNorUrlHandlerService::class.java.name }
        Robolectric.buildService(EvdeNorUrlHandlerService::class.java, service).create().startCommand(0, 1)
        return started.nextStartedActivity
    }

    @Test
    fun theCampaignsMessagesShowAtTheStartEachInItsViewUntilClosed() {
        val (banners, views) = startOnChristmasEve()
        val alert = shadowOf(activity.application).latestPopupWindow

        val contents = banners.flatMap { shown(it.dialog?.window?.decorView) } + shown(alert?.contentView) +
            views.flatMap { shown(it.window.decorView) }
        assertEquals(
            setOf(
                "<p>Natal Garnovel: até 30% em eletros</p><a href=\"garnovel://app/open?destination=shopping\">Ver</a>",
                "<p>Frete grátis na ceia de Natal</p>", "<p>Sua fatura de dezembro fecha dia 26</p>",
                "<p>Cartão Garnovel: parcele em 10x</p>",
                "<p>Lojas abertas até 22h</p><a href=\"garnovel://app/find_store\">Saiba mais</a>",
            ),
            contents.toSet(),
        )

        // The interstitial's close button ends its view.
        val interstitial = views.single { it.supportFragmentManager.findFragmentByTag("PIOMessageInterstitialFragment") != null }
        val close = (interstitial.supportFragmentManager.findFragmentByTag("PIOMessageInterstitialFragment")!!.requireView() as ViewGroup).getChildAt(1)
        close.performClick()
        assertTrue(interstitial.isFinishing)
    }

    @Test
    fun theAlertShowsOnceWhenTheUserComesBackToIt() {
        TestServer.startWith { it.addProperty("hoje", "2026-12-24") }
        Screen.settle(root)
        val alert = generateSequence { shadowOf(activity.application).nextStartedActivity }.toList()
            .map { Robolectric.buildActivity(EvdeNorMessageViewActivity::class.java, it).setup() }
            .single { it.get().supportFragmentManager.fragments.isEmpty() && !it.get().isFinishing }
        shadowOf(Looper.getMainLooper()).idle()
        val first = shadowOf(activity.application).latestPopupWindow
        assertTrue(first.isShowing)

        // The user leaves the app and comes back: the alert shows again, in one popup.
        alert.pause().stop().restart().start().resume()
        shadowOf(Looper.getMainLooper()).idle()
        val again = shadowOf(activity.application).latestPopupWindow
        assertTrue(again.isShowing)
        assertFalse("the first popup stays open under the second", first.isShowing)
        assertEquals(listOf("<p>Sua fatura de dezembro fecha dia 26</p>"), shown(again.contentView))
    }

    @Test
    fun aMessagesLinkButtonClosesItAndOpensItsLinkInTheApp() {
        val (banners, views) = startOnChristmasEve()

        // The interstitial's "Ver" closes it and opens the shop's tab, the link's destination.
        val interstitial = views.single { it.supportFragmentManager.findFragmentByTag("PIOMessageInterstitialFragment") != null }
        tapLink(interstitial.window.decorView, "Ver")
        assertTrue(interstitial.isFinishing)
        launch(openedLink())
        shadowOf(Looper.getMainLooper()).idle()
        // The app takes a destination link as it takes a push's: it starts itself again on that tab.
        val shop = launch(shadowOf(activity.application).nextStartedActivity)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.shopping_navigation, shop.findViewById<BottomNavigationView>(R.id.bottomNavigation)!!.selectedItemId)
        // The shop opens at its home: the app's link is not a page of the shop's.
        Screen.settle(shop.window.decorView)
        assertEquals("https://www.store.example", shadowOf(shop.findViewById<WebView>(R.id.webView)).lastLoadedUrl)

        // The footer banner's "Saiba mais" closes it and opens the find store screen.
        val footer = banners.single { it.tag == "PIOMessageBannerFragmentBANNER_FOOTER" }
        tapLink(footer.dialog!!.window!!.decorView, "Saiba mais")
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(footer.isAdded)
        val stores = launch(openedLink())
        Screen.settle(stores.window.decorView)
        val texts = Screen.texts(stores.window.decorView)
        assertTrue(texts.toString(), stores.getString(R.string.card_store_in_your_city) in texts)
    }
}
