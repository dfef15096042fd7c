/*
 * Turns a request-sent button action into tracking plus navigation. "go_shopping" opens shopping
 * and "finish" exits the flow; any other string does nothing, and is not tracked either.
 */
package app.requestsent

import br.com.garnovel.feature_card_authentication.card_register.request_sent.RequestSentFragment

class RequestSentActionHandler(
    private val action: String,
    private val fragment: RequestSentFragment
) {
    fun handle() {
        when (action) {
            "go_shopping" -> {
                fragment.trackButtonClick("request_sent", action)
                fragment.viewModel.openShoppingNavigation()
            }
            "finish" -> {
                fragment.trackButtonClick("request_sent", "finish")
                fragment.viewModel.exitFlow()
            }
        }
    }
}
