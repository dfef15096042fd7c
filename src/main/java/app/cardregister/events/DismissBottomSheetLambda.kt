/*
 * Dismisses the fragment's bottom sheet, if one is set, and then clears the reference, so a repeat
 * call does nothing.
 */
package app.cardregister.events

import br.com.garnovel.feature_card.renegotiation.pay_renegotiation.PayRenegotiationFragment

class DismissBottomSheetLambda(private val fragment: PayRenegotiationFragment): () -> Unit {
     override fun invoke() {
        fragment.bottomSheet?.dismissAllowingStateLoss()
        fragment.bottomSheet = null
    }
}
