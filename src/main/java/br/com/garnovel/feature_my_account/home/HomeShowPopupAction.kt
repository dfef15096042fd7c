/*
 * Click handler that shows the fragment's error dialog through showDialogOnce, with
 * ErrorDialogFragment.defaultText as its message. The message and dismiss callback are set only
 * when the dialog is first built, so later taps reuse them unchanged.
 */
package br.com.garnovel.feature_my_account.home

import app.fragments.showDialogOnce
import app.home2.ErrorDialogFragment
import app.home2.SubmitItemsAction

internal class HomeShowPopupAction(
    val fragment: MyAccountHomeFragment
) : () -> Unit {
    override fun invoke() {
        val message =
            ErrorDialogFragment
                .defaultText

        // The dialog is created once and kept on the fragment for later clicks.
        if (fragment.errorDialog == null) {
            val submitAction =
                SubmitItemsAction(
                    fragment,
                    emptyList()
                )

            val newDialog =
                ErrorDialogFragment()

            // When the dialog is dismissed, SubmitItemsAction runs for this fragment with an empty
            // item list.
            newDialog.onDismissCallback = submitAction
            newDialog.message = message
            fragment.errorDialog = newDialog
        }

        val dialog =
            fragment.errorDialog

        if (dialog != null) {
            dialog.showDialogOnce(fragment)
        }
    }
}
