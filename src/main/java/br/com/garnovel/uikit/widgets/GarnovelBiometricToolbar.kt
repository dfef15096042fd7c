/*
 * Builds a toolbar whose inflated layout holds a vertical stack: every extra child view is moved
 * into a ConstraintLayout container and chained top to bottom. The lazily created binding inflates
 * the layout on first use and supplies the container and back button. Each measure pass moves any
 * new children into the container. Each layout pass pads the container so its content starts below
 * the status bar. The navigation listener is attached to the layout's back button.
 */
package br.com.garnovel.uikit.widgets

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.util.AttributeSet
import android.util.TypedValue
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.children
import databinding.ToolbarBinding
import app.util.dpToPx

class GarnovelBiometricToolbar @JvmOverloads constructor(
    context: Context,
    attributes: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : Toolbar(context, attributes, defStyleAttr) {
    
    /**
     * The first read inflates the layout into this toolbar, so the inflated views become its
     * children at that moment.
     */
    private val toolbarBinding: ToolbarBinding by lazy(
        ToolbarBindingFactory(
            context = context,
            toolbar = this
        )
    )
    
    private fun addToContainer(view: View) {
        // The last child is read before the new view is added, so the new view is placed below the
        // view that was previously lowest; the first view added is pinned to the container's top.
        val previous = toolbarBinding.container.children.lastOrNull()
        toolbarBinding.container.addView(view)

        val constraintSet = ConstraintSet()
        // Cloning after addView lets the set include the new view. Connections are keyed by
        // view.id, so each moved view needs its own id.
        constraintSet.clone(toolbarBinding.container)

        if (previous != null) {
            constraintSet.connect(view.id, ConstraintSet.TOP, previous.id, ConstraintSet.BOTTOM)
        } else {
            constraintSet.connect(view.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        }
        constraintSet.connect(view.id, ConstraintSet.START, toolbarBinding.container.id, ConstraintSet.START)
        constraintSet.connect(view.id, ConstraintSet.END, toolbarBinding.container.id, ConstraintSet.END)

        constraintSet.applyTo(toolbarBinding.container)
        toolbarBinding.container.requestLayout()
    }
    
    // Moves every child after the first one into the container.
    private fun changeViewHierarchy() {
        // A snapshot list is iterated because children are removed during the loop. After one pass
        // only the first child remains, so later passes move only children added since.
        children.toList().forEachIndexed { index, child ->
            if (index > 0) {
                removeView(child)
                addToContainer(view = child)
                requestLayout()
            }
        }
    }
    
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)

        // Padding top is the system status bar height plus 16dp. For example, with a 72px status
        // bar and density 3 it is 72 + 48 = 120px.
        var statusBarHeight = 0
        // Looks up the Activity behind the context, unwrapping any context wrappers.
        if (context.findActivity()?.window != null) {
            val res: Int =
                context.getResources().getIdentifier("status_bar_height", "dimen", "android")
            if (res > 0) {
                statusBarHeight = context.getResources().getDimensionPixelSize(res)
            }
        }
        statusBarHeight += 16f.dpToPx().toInt()
        if (getPaddingTop() != statusBarHeight) {
            toolbarBinding.container.setPadding(
                24f.dpToPx().toInt(),
                TypedValue.applyDimension(
                    TypedValue.COMPLEX_UNIT_PX,
                    statusBarHeight.toFloat(),
                    context.resources.displayMetrics
                ).toInt(),
                24f.dpToPx().toInt(),
                0
            )
        }
    }
    
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Children are moved after the normal measure, and the measured size is then stored again.
        changeViewHierarchy()
        setMeasuredDimension(measuredWidth, measuredHeight)
    }
    
    override fun setNavigationOnClickListener(listener: OnClickListener?) {
        // The listener goes to the layout's btnBack, and super is not called, so Toolbar's own
        // navigation button never gets it.
        toolbarBinding.btnBack.setOnClickListener(listener)
    }

    private fun Context.findActivity(): Activity? {
        var current: Context? = this
        // The loop walks baseContext links and returns null as soon as it reaches a context that
        // is not a wrapper.
        while (current is ContextWrapper) {
            if (current is Activity) return current
            current = current.baseContext
        }
        return null
    }

}
