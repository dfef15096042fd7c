package br.com.garnovel.base_feature.dialog

import android.view.ViewGroup

/**
 * Dialog that covers the whole screen; subclasses build their content in onCreateDialog.
 */
open class BaseFullScreenDialog : BaseDialogFragment() {

    override fun onStart() {
        super.onStart()
        // The window is stretched to the screen once the dialog is shown.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
}
