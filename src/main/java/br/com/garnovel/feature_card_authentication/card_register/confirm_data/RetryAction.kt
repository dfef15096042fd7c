/*
 * Action with no arguments that casts the presenter's navigation to BottomSheetController and
 * calls retry. Navigation must be that type.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import app.cardregister.view.BottomSheetController

class RetryAction(val presenter: ConfirmDataPresenter) : () -> Unit {

    override fun invoke() {
        (presenter.navigation as BottomSheetController).retry()
    }
}
