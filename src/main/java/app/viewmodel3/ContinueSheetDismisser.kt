/*
 * Dismisses the fragment's continue sheet even after state is saved, then clears the reference so
 * repeat calls do nothing.
 */
package app.viewmodel3

import br.com.garnovel.feature_my_account.premium_truck.SeltaDorContractingConsentFragment

class ContinueSheetDismisser(
    private val fragment: SeltaDorContractingConsentFragment,
) : Function0<Unit> {

    override fun invoke() {
        fragment.continueSheet?.dismissAllowingStateLoss()
        fragment.continueSheet = null
    }
}
