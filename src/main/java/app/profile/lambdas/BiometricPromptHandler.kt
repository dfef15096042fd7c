/*
 * Handles the profile's biometric toggle by posting the new state first, then either showing a
 * confirmation dialog or turning biometrics off in the view model. The dialog's button runs
 * AccessRequestAction, and its dismissal runs DismissDialogAction, which clears the fragment's
 * cached dialog so a fresh one is built next time.
 */
package app.profile.lambdas

import androidx.compose.ui.graphics.Color
import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment
import app.biometric.sheet.ValidationDialog
import app.fragments.postSuccess
import app.fragments.showDialogOnce
import com.artech.eaplic.garnovel.R

/***
 * Lambda class for handling the biometric toggle. Offers the user
 * biometric activation when the toggle is turned on.
 */
internal class BiometricPromptHandler(private val fragment: MyProfileFragment,
                                      private val primaryId: Long,
                                      private val secondaryId: Long) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        // Posts the new toggle state to the biometric state holder.
        fragment.viewModel.biometricState.postSuccess(boolean)
        if (boolean) {
            // The dialog is built only when the fragment holds none, so a dialog left from an
            // earlier toggle is reused.
            if (fragment.permissionDialog == null) {
                // toULong keeps the Long's bit pattern, so a negative Long still maps to a colour.
                fragment.permissionDialog = ValidationDialog.create(
                        title = fragment.getString(R.string.bottom_sheet_attention_title),
                        message = fragment.getString(R.string.bottom_sheet_biometric_activate_description),
                        buttonTitle = fragment.getString(R.string.bottom_sheet_biometric_activate_now),
                        buttonAction = AccessRequestAction(fragment), positiveId = "validate_now",
                        altMessage = fragment.getString(R.string.bottom_sheet_biometric_activate_later),
                        altMessageListener = NoOpAction, altMessageId = "validate_later",
                        primaryColor = Color(primaryId.toULong()),
                        secondaryColor = Color(secondaryId.toULong()),
                        cornerRadius = 16, dismissCallback = DismissDialogAction(fragment))
            }
            fragment.permissionDialog?.showDialogOnce(fragment)
        } else {
            fragment.viewModel.setBiometricEnabled(false)
        }
        // The flag is set on both branches, after the dialog is shown or biometrics are disabled.
        fragment.biometricUpdatePending = true
    }
}
