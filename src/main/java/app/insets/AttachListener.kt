package app.insets

import android.view.View

/**
 * Asks for the insets again once the view is attached, so that a view created detached gets its first values.
 */
class AttachListener : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        v.requestApplyInsets()
    }

    override fun onViewDetachedFromWindow(v: View) = Unit
}
