/*
 * Sets the status bar color from the post-live flag. When that flag is 1, it also dismisses the
 * promotions and cart dialogs.
 */
package br.com.garnovel.feature_my_account.live

import android.content.Context
import com.artech.eaplic.garnovel.R
import kotlinx.coroutines.CoroutineScope
import app.util.setStatusBarColor
import kotlin.Unit

fun LiveScreenProgressEffect(
    state: LiveViewState?,
    context: Context,
    onEvent: (LiveIntention) -> Unit
): suspend CoroutineScope.() -> Unit = {
    val shouldHideProgress = state?.isFlagPosLive == 1L
    if (shouldHideProgress) {
        context.setStatusBarColor(R.color.liberty_statue)
        state?.showingPromotionsDialog?.dismiss()
        // The paywall is requested only while isBackground is true.
        if (state?.isBackground == true) {
            onEvent(LiveIntention.LiveEventShowPaywall)
        }
        state?.goToCartDialog?.dismiss()
    } else {
        // A null state also lands here, because null never equals 1L.
        context.setStatusBarColor(R.color.black)
    }
}
