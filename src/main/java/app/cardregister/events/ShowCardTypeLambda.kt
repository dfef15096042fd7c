/*
 * Sets the presenter's step by option index: index 2 selects step 17, and any other index, such as
 * 0 or 3, selects step 37.
 */
package app.cardregister.events

import br.com.garnovel.feature_card.renegotiation.pay_renegotiation.PayRenegotiationFragment

class ShowCardTypeLambda(
    val optionIndex: Int,
    val fragment: PayRenegotiationFragment
): () -> Unit {
     override fun invoke() {
        if (optionIndex == 2) {
            fragment.presenter.value.setStep(17)
        } else {
            fragment.presenter.value.setStep(37)
        }
    }
}
