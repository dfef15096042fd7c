package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class for hiding and clearing out the permission dialog.
 */
internal class DismissDialogAction(private val fragment: MyProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // Allowing state loss keeps the dismiss from throwing after the state has been saved.
        fragment.permissionDialog?.dismissAllowingStateLoss()
        // Clearing the field lets BiometricPromptHandler build a new dialog next time.
        fragment.permissionDialog = null
    }
}
