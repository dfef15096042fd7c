package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ResendSmsAction(private val store: ConfirmNumberViewModel) : () -> Unit {

    override fun invoke() {
        // Rebinds the click callback so the next click dismisses navigation.
        store.state = store.state.copy(
            resendSms = true,
            onClickcallback = TriggerPresenterAction(store),
            footerMaxLines = 40,
        )
    }
}
