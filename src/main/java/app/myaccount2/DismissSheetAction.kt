/*
 * Dismisses the fragment's promo dialog if there is one and clears the reference. It then adds one
 * to attemptCount on every call, even when no dialog was shown.
 */
package app.myaccount2

import br.com.garnovel.feature_my_account.access_account.AccessMyAccountFragment

class DismissSheetAction(private val fragment: AccessMyAccountFragment) : () -> Unit {
    override fun invoke()  {
                fragment.promoDialog?.dismissAllowingStateLoss()
                fragment.promoDialog = null
                fragment.attemptCount = fragment.attemptCount + 1
    }
}
