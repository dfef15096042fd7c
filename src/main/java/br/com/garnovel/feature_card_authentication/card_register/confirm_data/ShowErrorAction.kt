/*
 * Asks the presenter's navigation, cast to BottomSheetController, to show its error. The cast
 * throws if navigation is any other type.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import app.cardregister.view.BottomSheetController

class ShowErrorAction(val presenter: ConfirmDataPresenter) : () -> Unit {

    override fun invoke() {
        (presenter.navigation as BottomSheetController).showError()
    }
}
