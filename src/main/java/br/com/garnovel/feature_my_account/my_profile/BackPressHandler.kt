/*
 * Records a back event on the profile fragment, then passes the press to its activity's back
 * dispatcher.
 */
package br.com.garnovel.feature_my_account.my_profile

class BackPressHandler(private val fragment: MyProfileFragment) : () -> Unit {
    override fun invoke() {
        fragment.trackScreenEvent("back")
        fragment.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
