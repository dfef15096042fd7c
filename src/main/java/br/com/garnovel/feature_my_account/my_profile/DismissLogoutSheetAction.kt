/*
 * Closes the logout sheet even after state is saved, then nulls the field so ShowLogoutSheet
 * creates a fresh one.
 */
package br.com.garnovel.feature_my_account.my_profile

class DismissLogoutSheetAction(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            bottomSheet?.dismissAllowingStateLoss()
            bottomSheet = null
        }
    }
}
