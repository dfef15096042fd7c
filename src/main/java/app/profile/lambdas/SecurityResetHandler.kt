package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment

/***
 * Lambda class that ignores the boolean result and forwards to the navigator.
 */
internal class SecurityResetHandler(private val fragment: MyProfileFragment) : Function1<Boolean, Unit> {
    /**
     * The toggle value is ignored. Every call navigates to the security reset screen.
     */
    override fun invoke(boolean: Boolean) {
        fragment.navigator.navigateToSecurityReset()
    }
}
