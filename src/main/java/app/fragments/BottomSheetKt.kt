package app.fragments

import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.material.R
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import compose.sheet.ComposeBottomSheet

/**
 * Does nothing when the dialog or its design_bottom_sheet view is absent.
 */
fun BottomSheetDialogFragment.expandBottomSheet() {
    dialog
        ?.findViewById<FrameLayout>(R.id.design_bottom_sheet)
        ?.let { BottomSheetBehavior.from(it) }
        ?.state = BottomSheetBehavior.STATE_EXPANDED
}

/**
 * Pending transactions run first so a sheet shown just before is found by tag. The tag is the
 * class's simple name, so only one sheet of each class is shown at a time.
 */
fun ComposeBottomSheet.showDialogOnce(fragment: Fragment) {
    val tag = this::class.java.simpleName
    with(fragment.childFragmentManager) {
        executePendingTransactions()
        if (findFragmentByTag(tag) == null) {
            try {
                show(fragment.childFragmentManager, tag)
            } catch (e: Exception) {
                // ignore
            }
        }
    }
}

fun ComposeBottomSheet.showSheet(fragment: Fragment) = showDialogOnce(fragment)

/**
 * showDialogOnce with the sheet passed first, as most screens call it; tag is the fragment whose
 * child fragment manager shows it.
 */
@JvmName("showDialogOnceOf")
fun showDialogOnce(dialogBottomSheetFragment: ComposeBottomSheet, tag: Fragment) =
    dialogBottomSheetFragment.showDialogOnce(tag)

fun BottomSheetDialogFragment.adjustSoftInputResize() {
    activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
}

/** adjustSoftInputResize with the sheet passed first, as the dialogs call it on themselves. */
@JvmName("adjustSoftInputResizeOf")
fun adjustSoftInputResize(sheet: BottomSheetDialogFragment) = sheet.adjustSoftInputResize()
