package views

import android.view.View
import androidx.viewbinding.ViewBindings

/**
 * Looks up a child view by id inside an inflated layout, as the generated view bindings do.
 */
object ViewLookup {
    @JvmStatic
    fun <T : View> findChildView(id: Int, view: View): T? =
        ViewBindings.findChildViewById<T>(view, id)

    @JvmStatic
    fun findById(id: Int, view: View): View? =
        ViewBindings.findChildViewById<View>(view, id)
}
