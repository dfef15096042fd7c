/*
 * Shows an in-app message described by the launching intent, either by handing a data URI to a
 * URL-handling service or by reading an EvdeNorMessageAction parcel from the extras. onStart
 * checks the action's URL and content, then picks a presentation by view type. An ALERT opens a
 * PopupWindow holding a web view and a close button, while FULLSCREEN and INTERSTITIAL add a
 * fragment into the widget_frame container built in onCreate. The activity listens to both
 * fragments and to the web view, and finishes when a fragment closes, an item is clicked, a page
 * fails to load or the input is unusable. onCreate must run before onStart because it stores the
 * intent in the view model and builds the layout that the popup and the fragments attach to.
 */
package com.evdenor.manager.iam.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.evdenor.manager.PIOCommonUtils
import com.evdenor.manager.PIOInAppMessageManager
import com.evdenor.manager.PIOLogger
import com.evdenor.manager.EvdeNorUrlHandlerService
import com.evdenor.manager.iam.EvdeNorMessageAction
import com.evdenor.manager.iam.EvdeNorMessageViewType
import java.lang.ref.WeakReference
import java.net.NetworkInterface
import java.net.URL
import kotlin.math.ceil

/**
 * Implements three listener interfaces so the fragments and the web view can report closes, clicks
 * and page-load events back to this activity.
 */
class EvdeNorMessageViewActivity : FragmentActivity(), EvdeNorMessageFullscreenFragment.OnFragmentInteractionListener,
    PIOMessageInterstitialFragment.OnFragmentInteractionListener, EvdeNorWebView.EvdeNorWebViewEventListener {
    private lateinit var mViewModel: PIOMessageViewModel

    /**
     * Read by the posted popup Runnable so the popup is not shown once the activity is finishing.
     */
    private var mActivityWeakReference: WeakReference<Activity>? = null
    /**
     * Set only for ALERT messages; an earlier popup is dismissed before a new one replaces it, and
     * the popup is dismissed again in onDestroy.
     */
    private var mPopupWindow: PopupWindow? = null
    /**
     * Root view set in onCreate; it holds the widget_frame container for fragments and is the view
     * the popup is shown over.
     */
    private lateinit var mParentLayout: RelativeLayout
    /**
     * Assigned only when popupWindowView is read, so the FULLSCREEN and INTERSTITIAL paths leave
     * it uninitialized, which is why onDestroy checks isInitialized.
     */
    private lateinit var mWebView: EvdeNorWebView

    /**
     * Collects every address of every network interface on each read, so isValidUrl can refuse
     * URLs that point back at this device. An exception is logged and the addresses gathered so
     * far are returned, possibly none.
     */
    private val deviceIPAddresses: List<String>
        get() {
            val deviceIPAddresses: MutableList<String> = ArrayList()
            try {
                val networkInterfaceEnumeration = NetworkInterface.getNetworkInterfaces()
                while (networkInterfaceEnumeration.hasMoreElements()) {
                    val networkInterface = networkInterfaceEnumeration.nextElement()
                    val ipEnumeration = networkInterface.inetAddresses
                    while (ipEnumeration.hasMoreElements()) {
                        deviceIPAddresses.add(ipEnumeration.nextElement().hostAddress)
                    }
                }
            } catch (e: Exception) {
                PIOLogger.v("PIOMVA gDIPA error: " + e.message)
            }
            return deviceIPAddresses
        }

    /**
     * Builds a new container on each read and reassigns mWebView, so it is read once per popup in
     * onStart and mWebView always refers to the web view built last.
     */
    val popupWindowView: View
        get() {
            PIOLogger.v("PIOMVA getPopupWindowView")

            val containerView = RelativeLayout(this)
            val layoutWrapLayoutParams = RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
            )
            containerView.layoutParams = layoutWrapLayoutParams

            mWebView = EvdeNorWebView(this)
            // The web view takes the scaled 300 by 250 dp size and is pinned to the container's
            // bottom-left corner.
            val widthHeightRatio = getScaledDimensions(IAB_MEDIUM_DIALOG_WIDTH, IAB_MEDIUM_DIALOG_HEIGHT)
            val webViewLayoutParams = RelativeLayout.LayoutParams(widthHeightRatio[0], widthHeightRatio[1])
            webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
            webViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE)
            mWebView.layoutParams = webViewLayoutParams
            mWebView.registerEvdeNorWebViewEventListener(this)

            val closeButton = PIOInAppMessageManager.getInstance(this@EvdeNorMessageViewActivity)
                .getCloseButton(this@EvdeNorMessageViewActivity, EvdeNorMessageViewType.ALERT)
            // Closing finishes the activity and tells the in-app message manager that the view has
            // closed.
            closeButton.setOnClickListener { finish(); PIOInAppMessageManager.getInstance(applicationContext).notifyInAppMessageViewClosed() }

            containerView.addView(mWebView)
            containerView.addView(closeButton)

            return containerView
        }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Converts dp to pixels by multiplying by the display density and rounding up, returning width
     * then height. With density 2.625, 300 × 2.625 = 787.5 becomes 788 and 250 × 2.625 = 656.25
     * becomes 657.
     */
    private fun getScaledDimensions(width: Int, height: Int): IntArray {
        val widthHeightRatio = IntArray(2)
        val scale = this@EvdeNorMessageViewActivity.resources.displayMetrics.density
        widthHeightRatio[0] = ceil((width * scale).toDouble()).toInt()
        widthHeightRatio[1] = ceil((height * scale).toDouble()).toInt()

        PIOLogger.v("PIOMVA gSD newWidth: " + widthHeightRatio[0] + ", newHeight: " + widthHeightRatio[1])
        return widthHeightRatio
    }

    /**
     * Returns true only for a non-null URL whose scheme is http or https in any case, whose host
     * is non-empty and is neither localhost nor one of this device's own addresses, and whose
     * query is empty or contains no '<'. A null URL gives false.
     */
    private fun isValidUrl(url: URL?): Boolean {
        if (url != null) {
            val scheme = url.protocol
            if (!TextUtils.isEmpty(scheme)) {
                if (!scheme.equals("http", ignoreCase = true) && !scheme.equals("https", ignoreCase = true)) {
                    return false
                }
            } else {
                return false
            }
            val host = url.host
            if (!TextUtils.isEmpty(host)) {
                // A host equal to localhost, or matching one of the device's interface addresses,
                // makes the URL invalid.
                return if (host.equals("localhost", ignoreCase = true)
                    || deviceIPAddresses.contains(host)
                ) {
                    false
                } else {
                    val query = url.query
                    // A query such as q=<b> makes the URL invalid, while a URL with no query
                    // passes this check.
                    TextUtils.isEmpty(query) || !query.contains("<")
                }
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Removes any fragment already held under the same tag, then adds the new one to the
     * widget_frame container created in onCreate.
     */
    private fun launchFragment(fragment: Fragment, tag: String) {
        removeFragment(tag)

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(android.R.id.widget_frame, fragment, tag)
        transaction.commit()
        transaction.show(fragment)
    }

    /**
     * Does nothing when no fragment has that tag.
     */
    private fun removeFragment(tag: String) {
        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val fragment = fragmentManager.findFragmentByTag(tag)

        if (fragment != null) {
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        PIOLogger.v("PIOMVA oC")
        super.onCreate(savedInstanceState)

        // Grey background with alpha 0xCC out of 0xFF, so the screen behind stays visible but
        // dimmed.
        window.setBackgroundDrawable(ColorDrawable(Color.argb(0xCC, 0xAA, 0xAA, 0xAA)))
        mParentLayout = RelativeLayout(this)
        val widgetFrameLayout = FrameLayout(this)
        // launchFragment adds fragments to this id, so it has to be set before any fragment is
        // launched.
        widgetFrameLayout.id = android.R.id.widget_frame
        widgetFrameLayout.layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mParentLayout.addView(widgetFrameLayout)
        mActivityWeakReference = WeakReference(this)
        setContentView(mParentLayout)

        // Stores the launching intent in the view model; onStart reads the intent from there
        // rather than from intent directly.
        mViewModel = ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(application)).get(
            PIOMessageViewModel::class.java
        )
        val savedIntent = intent
        mViewModel.setSavedIntent(savedIntent)
    }

    override fun onStart() {
        super.onStart()

        // A data URI takes priority over extras: it is passed to EvdeNorUrlHandlerService and no
        // message is shown.
        val dataUri = mViewModel.getSavedIntent().data
        PIOLogger.d("PIOMVA oS dataUri: $dataUri")
        if (dataUri != null) {
            val urlIntent = Intent(this@EvdeNorMessageViewActivity, EvdeNorUrlHandlerService::class.java)
            urlIntent.data = dataUri
            startService(urlIntent)
            finish()
            return
        }

        val extras = mViewModel.getSavedIntent().extras
        PIOLogger.d("PIOMVA oS extras: $extras")
        if (extras != null) {
            try {
                // The message must arrive as a parcelable under the key action; if none is found
                // the activity finishes.
                val messageAction = extras.getParcelable<EvdeNorMessageAction>("action")
                if (messageAction == null) {
                    PIOLogger.v("PIOMVA oS invalid parcel")
                    finish()
                    return
                }

                val content = messageAction.getContent()
                // url becomes null when the action's URL fails isValidUrl, so the later branches
                // only need a null test.
                val url = messageAction.getUrl()?.takeIf { isValidUrl(it) }
                val viewType = messageAction.getViewType()
                PIOLogger.d("PIOMVA oS content: $content, url: $url, viewType: $viewType")

                // Needs a valid URL or non-empty content. Because isValidUrl(null) is false, a
                // refused URL with empty content finishes here, while a refused URL that comes
                // with content still shows the content.
                if (!isValidUrl(url) && (content == null || TextUtils.isEmpty(content))) {
                    PIOLogger.v("PIOMVA oS invalid content/url")
                    finish()
                    return
                }

                if (viewType == null) {
                    PIOLogger.w("PIOMVA oS view type not found, closing window...")
                    finish()
                    return
                }
                when (viewType) {
                    EvdeNorMessageViewType.ALERT -> {
                        val widthHeightRatio = getScaledDimensions(IAB_MEDIUM_DIALOG_WIDTH, IAB_MEDIUM_DIALOG_HEIGHT)
                        mPopupWindow?.dismiss()
                        // The popup is 6 dp wider and 10 dp taller than the scaled web view.
                        mPopupWindow = PopupWindow(
                            popupWindowView,
                            widthHeightRatio[0] + PIOCommonUtils.dpToPx(this, 6),
                            widthHeightRatio[1] + PIOCommonUtils.dpToPx(this, 10)
                        )

                        // The parent has not been laid out yet, so show the popup from a posted Runnable
                        mParentLayout.post(object : Runnable {
                            override fun run() {
                                runCatching {
                                    // Checks the activity again through the weak reference,
                                    // because the Runnable runs after onStart has returned.
                                    val activity = mActivityWeakReference?.get()
                                    if (activity != null && !activity.isFinishing) {
                                        mPopupWindow?.showAtLocation(mParentLayout, Gravity.CENTER, 0, 0)

                                        // A valid URL takes priority over content; content is
                                        // loaded as HTML with no base URL.
                                        if (url != null) {
                                            mWebView.loadUrl(url.toString())
                                        } else if (!content.isNullOrEmpty()) {
                                            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null)
                                        } else {
                                            finish()
                                        }
                                    }
                                }.onFailure { error ->
                                    PIOLogger.v("PIOMVA oSt " + error.message)
                                }
                            }
                        })
                    }

                    EvdeNorMessageViewType.FULLSCREEN -> {
                        val fullscreenFragmentArgs = Bundle()
                        // Both fragment types get the same arguments: content as a string and the
                        // URL, possibly null, as a Serializable.
                        fullscreenFragmentArgs.putString("content", content)
                        fullscreenFragmentArgs.putSerializable("url", url)
                        val evdeNorMessageFullscreenFragment = EvdeNorMessageFullscreenFragment()
                        evdeNorMessageFullscreenFragment.setArguments(fullscreenFragmentArgs)
                        evdeNorMessageFullscreenFragment.registerOnFragmentInteractionListener(this)
                        // removeFragment looks up this tag, both when the fragment is launched
                        // again and in onFragmentClosed.
                        launchFragment(evdeNorMessageFullscreenFragment, "EvdeNorMessageFullscreenFragment")
                    }

                    EvdeNorMessageViewType.INTERSTITIAL -> {
                        val interstitialFragmentArgs = Bundle()
                        interstitialFragmentArgs.putString("content", content)
                        interstitialFragmentArgs.putSerializable("url", url)
                        val evdeNorMessageInterstitialFragment = PIOMessageInterstitialFragment()
                        evdeNorMessageInterstitialFragment.setArguments(interstitialFragmentArgs)
                        evdeNorMessageInterstitialFragment.registerOnFragmentInteractionListener(this)
                        launchFragment(evdeNorMessageInterstitialFragment, "PIOMessageInterstitialFragment")
                    }

                    else -> {
                        finish()
                    }
                }
            } catch (t: Throwable) {
                // Any error while reading or showing the message is logged and closes the
                // activity.
                PIOLogger.v("PIOMVA oS " + t.message)
                finish()
            }
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        if (mPopupWindow != null) mPopupWindow!!.dismiss()
        // The web view exists only after the ALERT path has read popupWindowView, so it is
        // destroyed only when initialized.
        if (::mWebView.isInitialized) PIOCommonUtils.destroyWebView(mWebView)
        super.onDestroy()
    }

    override fun onApplyWindowInsets(v: View, insets: WindowInsetsCompat) {
        PIOLogger.d("PIOMVA onApplyWindowInsets $insets")
    }

    /**
     * Back presses are ignored, so the message goes away only through the close button, a fragment
     * close, an item click, a load error or invalid input.
     */
    override fun onBackPressed() {}

    override fun onFragmentClosed(fragmentId: String) {
        PIOLogger.v("PIOMVA oFC Fragment closed: $fragmentId")

        // fragmentId is used as a fragment tag here, so only a fragment whose tag matches it is
        // removed.
        removeFragment(fragmentId)
        PIOInAppMessageManager.getInstance(applicationContext)
            .notifyInAppMessageViewClosed()
        finish()
    }

    override fun onItemClick(itemId: String) {
        PIOLogger.v("PIOMVA onItemClick $itemId")
        // Finishes without notifying the in-app message manager, unlike onFragmentClosed and the
        // popup's close button.
        finish()
    }

    override fun onPageLoadStarted(loadingUrl: String, view: Bitmap?) {
        PIOLogger.v("PIOMVA onPageLoadStarted $loadingUrl")
    }

    /**
     * Only logs; a finished page does not change what is shown.
     */
    override fun onPageLoadFinished(loadedUrl: WebView, isReady: String) {
        PIOLogger.v("PIOMVA onPageLoadFinished $isReady")
        PIOLogger.d("[PIOInApp] Message displayed")
    }

    override fun onPageLoadProgressChanged(progress: Int) {
        PIOLogger.v("PIOMVA onPageLoadProgressChanged $progress")
    }

    override fun onReceivedError(errorCode: Int, description: String, failingUrl: String) {
        PIOLogger.v("PIOMVA oRE $errorCode, $description, $failingUrl")
        PIOLogger.d("[PIOInApp] Message display failed. Unable to show message")
        // A load error in the web view closes the whole activity, not just the message view.
        finish()
    }

    companion object {
        /**
         * Base ALERT size in dp, turned into pixels by getScaledDimensions for the web view and
         * the popup.
         */
        private const val IAB_MEDIUM_DIALOG_WIDTH = 300
        private const val IAB_MEDIUM_DIALOG_HEIGHT = 250
    }
}
