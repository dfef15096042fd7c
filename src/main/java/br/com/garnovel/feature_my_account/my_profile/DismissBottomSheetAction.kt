/*
 * Closes the fragment's photo sheet even after state is saved, then clears the field so a new
 * sheet is built next time.
 */
package br.com.garnovel.feature_my_account.my_profile

class DismissBottomSheetAction(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        with(fragment) {
            phoneDialog?.dismissAllowingStateLoss()
            phoneDialog = null
        }
    }
}
