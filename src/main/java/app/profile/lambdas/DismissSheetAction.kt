package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class for hiding and clearing out the change password bottom sheet.
 */
internal class DismissSheetAction(private val fragment: MyProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // Allowing state loss lets this run after the state has been saved, when a plain dismiss
        // would throw.
        fragment.emailDialog?.dismissAllowingStateLoss()
        // Clearing the field makes the next change password click build a fresh sheet.
        fragment.emailDialog = null
    }
}
