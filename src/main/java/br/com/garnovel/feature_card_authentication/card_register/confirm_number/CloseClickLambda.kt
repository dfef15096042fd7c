/*
 * Close callback: records a "close" click, then runs the supplied onClose action.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class CloseClickLambda(
    private val screen: ConfirmNumberScreen,
    private val onClose: () -> Unit,
) : Function0<Unit> {
    override fun invoke() {
        screen.trackClick(
            "close",
        )
        onClose()
    }
}
