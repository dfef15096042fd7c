package app.requestsent

import app.cardregister.view.CepRegisterFlowView
import br.com.garnovel.feature_card_authentication.card_register.request_sent.RequestSentFragment

class RequestSentActionHandler(
    private val action: String,
    private val fragment: RequestSentFragment
) {
    fun handle() {
        // Only these two action strings are handled. Any other value does nothing, without
        // tracking or navigation.
        when (action) {
            "go_shopping" -> {
                fragment.trackButtonClick("request_sent", action)
                (fragment.viewModel.value as CepRegisterFlowView).goShopping()
            }
            "finish" -> {
                fragment.trackButtonClick("request_sent", "finish")
                (fragment.viewModel.value as CepRegisterFlowView).finishFlow()
            }
        }
    }
}
