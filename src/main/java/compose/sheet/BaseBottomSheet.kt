/*
 * Builds a snake_case screen name from the runtime class name and sends analytics events for it
 * through an AnalyticsViewModel: a view event on each resume, a dismiss event on dismissal, and
 * click events through logButtonClick. The view model is resolved from Koin on first access,
 * against this fragment's own ViewModelStore and Koin scope. Every event name is cut so that the
 * name plus its suffix is at most 40 characters. No event is sent when the screen name comes out
 * empty.
 */
@file:OptIn(KoinInternalApi::class)

package compose.sheet

import android.content.DialogInterface
import androidx.lifecycle.ViewModelStoreOwner
import app.home.AnalyticsViewModel
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import org.koin.android.ext.android.getKoinScope
import org.koin.androidx.viewmodel.resolveViewModel
import org.koin.core.annotation.KoinInternalApi

abstract class BaseBottomSheet : BottomSheetDialogFragment() {
    /**
     * LazyThreadSafetyMode.NONE adds no locking, so the first access must not race across threads.
     */
    private val analytics: Lazy<AnalyticsViewModel> = run {
        val ownerProducer: () -> ViewModelStoreOwner = { this }
        lazy(LazyThreadSafetyMode.NONE) {
            val viewModelStore = ownerProducer().viewModelStore
            val extras = defaultViewModelCreationExtras
            resolveViewModel(
                AnalyticsViewModel::class,
                viewModelStore,
                extras = extras,
                scope = getKoinScope()
            )
        }
    }

    /**
     * Always empty, so computeScreenName rebuilds the name on every call.
     */
    private val cachedScreenName = ""

    private fun computeScreenName(): String {
        var screenName = cachedScreenName
        if (screenName.isEmpty()) {
            screenName = ""
            try {
                // For example, PaymentOptionsBottomSheet becomes PaymentOptions, then
                // paymentOptions, and the loop below turns that into payment_options.
                val baseName = this::class.simpleName?.let { simpleName ->
                    var trimmed = simpleName.replace("BottomSheet", "")
                    if (trimmed.isNotEmpty()) {
                        trimmed = trimmed[0].lowercaseChar() + trimmed.substring(1)
                    }
                    trimmed
                } ?: ""

                screenName = baseName
                // camelCase to snake_case
                for (c in baseName) {
                    if (Character.isUpperCase(c)) {
                        // The replace call changes every occurrence of the letter, so a repeated
                        // uppercase letter is already gone when the loop reaches it again.
                        screenName = screenName.replace(c.toString(), "_" + c.lowercaseChar())
                    }
                }
            } catch (e: Exception) {
                // When this path runs, screenName stays empty, so the callers send no event.
                analytics.value.screenTracker.onError(e)
            }
        }

        return screenName
    }

    private fun logEvent(screenName: String, actionName: String) {
        val eventBase = screenName + "_" + actionName
        if (screenName.isNotEmpty() && actionName.isNotEmpty()) {
            // Truncated so the event name with its suffix stays within 40 characters
            val event = eventBase.take(34) + "_click"
            analytics.value.trackEvent(null, event)
        }
    }

    fun logButtonClick(buttonName: String) {
        logEvent(computeScreenName(), buttonName)
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        val screenName = computeScreenName()
        if (screenName.isNotEmpty()) {
            // 32 characters plus the 8 of _dismiss gives 40.
            val event = screenName.take(32) + "_dismiss"
            analytics.value.trackEvent(null, event)
        }
    }

    override fun onResume() {
        super.onResume()
        val screenName = computeScreenName()
        if (screenName.isNotEmpty()) {
            // 35 characters plus the 5 of _view gives 40.
            val event = screenName.take(35) + "_view"
            analytics.value.trackEvent(null, event)
        }
    }
}
