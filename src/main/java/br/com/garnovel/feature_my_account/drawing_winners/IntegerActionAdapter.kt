/*
 * Wraps the selected service, which may be null, in UpdateServiceType and forwards it to the
 * handler.
 */
package br.com.garnovel.feature_my_account.drawing_winners

class IntegerActionAdapter(
    private val onAction: (BraleVexAction) -> Unit
) : (Int?) -> Unit {
    override fun invoke(selectedService: Int?) =
        onAction(BraleVexAction.UpdateServiceType(selectedService))
}
