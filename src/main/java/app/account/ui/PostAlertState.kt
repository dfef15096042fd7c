/*
 * Posts the Boolean result of loadUserData's use case to alertState.
 */
package app.account.ui

import app.fragments.postSuccess

class PostAlertState(val owner : AccountViewModel) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        owner.alertState().postSuccess(value)
    }
}
