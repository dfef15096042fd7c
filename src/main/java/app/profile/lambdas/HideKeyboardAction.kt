package app.profile.lambdas

import br.com.garnovel.feature_my_account.my_profile.MyProfileFragment
import app.fragments.SystemUtils

/***
 * Lambda class that passes the fragment's activity to the system helper.
 */
internal class HideKeyboardAction(private val fragment: MyProfileFragment) : Function1<Boolean, Unit> {
    /**
     * The toggle value is ignored. The activity may be null here and is passed on as is.
     */
    override fun invoke(boolean: Boolean) {
        SystemUtils.openAppSettings(fragment.activity)
    }
}
