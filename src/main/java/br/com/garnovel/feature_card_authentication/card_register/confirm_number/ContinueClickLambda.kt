/*
 * Continue callback that only records a "continue" click; it makes no navigation or state change
 * itself.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ContinueClickLambda(
    private val screen: ConfirmNumberScreen,
) : Function0<Unit> {
    override fun invoke() {
        screen.trackClick(
            "continue",
        )
    }
}
