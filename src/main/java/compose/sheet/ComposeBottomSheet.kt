/*
 * Hosts Compose content in a Material bottom sheet dialog. onCreateView returns a ComposeView that
 * feeds window insets into a WindowInsetsState, which LocalWindowInsets provides to the subclass's
 * renderContent. The ComposeView also draws a full-window loading overlay, controlled by
 * visibleState. Show and Hide from ComposeHost flip that state, and while it is true a Dialog
 * covers the screen. onStart expands the sheet, makes the window resize for the keyboard and turns
 * off dragging. dismiss is held back until the fragment is at least started.
 */
package compose.sheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.core.view.ViewCompat
import androidx.lifecycle.lifecycleScope
import app.fragments.expandBottomSheet
import app.insets.ApplyInsetsListener
import app.insets.AttachListener
import app.insets.InsetsAnimationCallback
import app.insets.LocalWindowInsets
import app.insets.WindowInsetsState
import app.permission.ComposeHost
import com.artech.eaplic.garnovel.R
import com.google.android.material.bottomsheet.BottomSheetBehavior

abstract class ComposeBottomSheet : BaseBottomSheet(), ComposeHost {

    /**
     * This stays null until the first composition assigns it, so Show and Hide called before then
     * do nothing.
     */
    protected var visibleState: MutableState<Boolean>? = null

    @Composable
    override fun Show() {
        visibleState?.value = true
    }

    @Composable
    abstract fun renderContent()

    @Composable
    fun renderWithWindow() {
        // The empty onDismissRequest and both disabled dismiss flags mean that back and outside
        // taps leave the overlay up; only Hide setting visibleState to false removes it.
        Dialog(
            onDismissRequest = {},
            properties = DialogProperties(
                dismissOnBackPress = false,
                dismissOnClickOutside = false,
                usePlatformDefaultWidth = false
            ),
            content = SheetComposables.statusBarSpacerContent
        )
    }

    @Composable
    fun renderIfVisible() {
        if (visibleState?.value == true) {
            renderWithWindow()
        }
    }

    @Composable
    override fun Hide() {
        visibleState?.value = false
    }

    // The sheet draws nothing for these host states.
    @Composable
    override fun ActionContent(action: (() -> Unit)?) {
    }

    @Composable
    override fun ErrorContent(error: Throwable) {
    }

    @Composable
    override fun ErrorActionContent(error: Throwable, action: (() -> Unit)?) {
    }

    @Composable
    override fun EmptyContent() {
    }

    @Composable
    fun renderSheet() {
        renderContent()
    }

    override fun getTheme(): Int = R.style.BottomSheetDialog

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Without a context, no view is created.
        val context = context ?: return null
        return ComposeView(context).apply {
            val attachListener = AttachListener()
            val windowInsets = WindowInsetsState()
            ViewCompat.setOnApplyWindowInsetsListener(this, ApplyInsetsListener(windowInsets))
            addOnAttachStateChangeListener(attachListener)
            ViewCompat.setWindowInsetsAnimationCallback(this, InsetsAnimationCallback(windowInsets))
            // Asks the system to dispatch insets again, so that the listener set above fills
            // windowInsets.
            if (isAttachedToWindow) {
                requestApplyInsets()
            }
            setContent {
                CompositionLocalProvider(LocalWindowInsets provides windowInsets) {
                    renderSheet()
                    // remember returns the same state on every recomposition. Assigning it on each
                    // pass keeps the field pointing at the state that renderIfVisible reads.
                    visibleState = remember { mutableStateOf(false) }
                    renderIfVisible()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // With adjust-resize, the dialog window shrinks when the soft keyboard opens.
        dialog?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        expandBottomSheet()

        // Null when the dialog has no Material sheet container. Dragging is switched off, so
        // scrolling inside the Compose content never drags the sheet.
        val bottomSheet = dialog?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        if (bottomSheet != null) {
            BottomSheetBehavior.from(bottomSheet).isDraggable = false
        }
    }

    override fun dismiss() {
        // launchWhenStarted suspends until the lifecycle reaches STARTED. A dismiss requested
        // while the fragment is stopped therefore runs only after it starts again, and the dismiss
        // is dropped if the lifecycle is destroyed first.
        lifecycleScope.launchWhenStarted {
            super.dismiss()
        }
    }
}
