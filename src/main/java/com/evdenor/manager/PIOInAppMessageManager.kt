package com.evdenor.manager

import android.content.Context
import android.view.View
import android.widget.ImageButton
import android.widget.RelativeLayout
import com.evdenor.manager.iam.EvdeNorMessageViewType

/**
 * Settings and helpers that the in-app message views share: the close button, the banner height
 * and whether the status bar stays hidden while a message shows. One instance per process.
 */
class PIOInAppMessageManager private constructor() {

    /** Close control for a message of the given type, placed at the top right of its container. */
    fun getCloseButton(context: Context, viewType: EvdeNorMessageViewType?): View {
        val size = PIOCommonUtils.dpToPx(context, CLOSE_BUTTON_SIZE_DP)
        return ImageButton(context).apply {
            setImageResource(android.R.drawable.ic_menu_close_clear_cancel)
            setBackgroundColor(android.graphics.Color.TRANSPARENT)
            contentDescription = context.getString(android.R.string.cancel)
            layoutParams = RelativeLayout.LayoutParams(size, size).apply {
                addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
                addRule(RelativeLayout.ALIGN_PARENT_RIGHT, RelativeLayout.TRUE)
            }
        }
    }

    fun notifyInAppMessageViewClosed() {
        PIOLogger.v("PIOIAMM message view closed")
    }

    /** Height in dp of a header or footer banner. */
    fun getBannerHeight(): Int = BANNER_HEIGHT_DP

    fun isStatusBarHidden(): Boolean = false

    companion object {
        private const val CLOSE_BUTTON_SIZE_DP = 48
        private const val BANNER_HEIGHT_DP = 50

        @Volatile
        private var instance: PIOInAppMessageManager? = null

        @JvmStatic
        fun getInstance(context: Context): PIOInAppMessageManager =
            instance ?: synchronized(this) {
                instance ?: PIOInAppMessageManager().also { instance = it }
            }
    }
}
