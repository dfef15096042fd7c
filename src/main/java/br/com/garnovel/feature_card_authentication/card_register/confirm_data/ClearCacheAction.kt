/*
 * Action with no arguments that casts the presenter's navigation to BottomSheetController and
 * calls its retry, exactly like RetryAction.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_data

import app.cardregister.view.BottomSheetController

class ClearCacheAction(val presenter: ConfirmDataPresenter) : () -> Unit {

    override fun invoke() {
        (presenter.navigation as BottomSheetController).retry()
    }
}
