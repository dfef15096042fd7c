package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment
import app.home.UpdateType

/***
 * Lambda class for opening the password update flow when a password is already set,
 * or the password creation flow otherwise.
 */
internal class PasswordSetupAction(private val fragment: MyProfileFragment) : Function0<Unit> {
    override fun invoke() {
        // With no app password yet, updating makes no sense, so the user is sent to creation
        // instead.
        if (!fragment.viewModel.isProfileEligible()) {
            fragment.navigator.openScreen(UpdateType.PASSWORD_APP, null)
        } else {
            fragment.navigator.openSearchResults()
        }
    }
}
