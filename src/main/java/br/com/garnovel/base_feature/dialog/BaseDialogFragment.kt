/*
 * Lets a dialog fragment be shown at most once until dismissAllowingStateLoss resets the shared
 * shown flag, and swallows exceptions from show.
 */
package br.com.garnovel.base_feature.dialog

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.LifecycleObserver

/**
 * Use this class to prevent crashes when dialog.show fails.
 */
open class BaseDialogFragment : DialogFragment(), LifecycleObserver {
    private var shown = false
    final override fun dismissAllowingStateLoss() {
        if (shown) {
            shown = false
            super.dismissAllowingStateLoss()
        }
    }

    final override fun show(manager: FragmentManager, tag: String?) {
        // The flag is set before calling super, so it stays true even if show throws, and later
        // shows are skipped until a dismissal.
        if (!isAdded && !shown) {
            shown = true
            try {
                super.show(manager, tag)
            } catch (e: Exception) {
                // Failures while showing are ignored
            }
        }
    }
}
