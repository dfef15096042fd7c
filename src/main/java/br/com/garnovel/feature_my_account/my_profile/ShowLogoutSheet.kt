/*
 * Opens the logout bottom sheet. The sheet is built once and stored on the fragment, with
 * LogoutAction and DismissLogoutSheetAction wired in as its callbacks.
 */
package br.com.garnovel.feature_my_account.my_profile

import app.fragments.showDialogOnce
import app.profile.lambdas.LogoutBottomSheet

class ShowLogoutSheet(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            // An existing sheet is reused. DismissLogoutSheetAction nulls this field, so a new
            // sheet is created only after the previous one is dismissed.
            if (bottomSheet == null) {
                bottomSheet = LogoutBottomSheet()
                    .also {
                        it.onLogout = LogoutAction(this)
                        it.onDismissed = DismissLogoutSheetAction(this)
                    }
            }
            bottomSheet?.showDialogOnce(fragment = this)
        }
    }
}
