/*
 * Goes back one screen by popping the back stack; the navigator must be a CepDialogView, or the
 * cast throws.
 */
package br.com.garnovel.feature_card_authentication.card_register.continue_register

import app.cardregister.view.CepDialogView

class ContinueNavigateBackAction(private val fragment: ContinueProcessFragment) : Function0<Unit> {
    override fun invoke() {
        (fragment.navigator as CepDialogView).popBackStack()
    }
}
