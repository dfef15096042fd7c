/*
 * Back callback: records a "back" click first, then triggers a back press through the hosting
 * activity's dispatcher, and does nothing further when activity or dispatcher is null.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class BackClickLambda(
    private val screen: ConfirmNumberScreen,
) : Function0<Unit> {
    override fun invoke() {
        screen.trackClick(
            "back",
        )
        screen.activity?.onBackPressedDispatcher?.onBackPressed()
    }
}
