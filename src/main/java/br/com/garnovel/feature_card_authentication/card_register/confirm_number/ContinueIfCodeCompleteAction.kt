package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class ContinueIfCodeCompleteAction(private val store: ConfirmNumberViewModel) : (Unit) -> Unit {

    override fun invoke(it: Unit) {
        // a complete code has six characters
        if (store.state.pinInputText.length == 6) {
            // Without a guid in smsDataModel, no request is sent.
            store.state.smsDataModel?.guid?.let {
                val intent = ConfirmNumberIntent.PostCommunicationValidSms(it, store.state.pinInputText)

                store.handleAction(intent)
            }
        }
        // validateCodeError is cleared on every call, even when the code is incomplete or nothing is
        // posted.
        store.state = store.state.copy(
            validateCodeError = null,
        )
    }
}
