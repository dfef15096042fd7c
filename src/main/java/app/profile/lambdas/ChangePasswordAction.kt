package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment
import app.fragments.showDialogOnce
import app.password.sheet.ChangePasswordSheet

/***
 * Lambda class for tracking the change password click and showing
 * the change password sheet, building it on first use.
 */
internal class ChangePasswordAction(private val fragment: MyProfileFragment) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        // The click is tracked every time, even when the sheet already exists.
        fragment.trackScreenEvent("change_password")
        // The sheet is built once with its callbacks and then reused until DismissSheetAction
        // clears it.
        if (fragment.emailDialog == null) {
            val sheet = ChangePasswordSheet()
            sheet.onChangePassword = PasswordSetupAction(fragment)
            sheet.onDismissCallback = DismissSheetAction(fragment)
            fragment.emailDialog = sheet
        }
        fragment.emailDialog?.showDialogOnce(fragment)
    }
}
