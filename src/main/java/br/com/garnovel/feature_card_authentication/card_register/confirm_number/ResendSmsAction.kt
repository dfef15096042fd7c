package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ResendSmsAction(private val store: ConfirmNumberViewModel) : () -> Unit {

    override fun invoke() {
        // Rebinds the click callback so the next click dismisses navigation.
        // Resend mode: the button is re-enabled and the close runs TriggerPresenterAction.
        store.state = store.state.copy(
            stateButton = true,
            toolbarCloseClick = TriggerPresenterAction(store),
        )
    }
}
