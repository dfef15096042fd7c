/*
 * Saves a non-blank token to the cart store and posts it as success on messageEvents; null or
 * blank input posts an error instead.
 */
package app.shopping.web

import app.fragments.postError
import app.fragments.postSuccess

class CartMessageHandler(private val viewModel: EcommerceViewModel) : Function1<String?, Unit> {

    override fun invoke(it: String?) {
        if (!it.isNullOrBlank()) {
            viewModel.cartService.setToken(it)
            viewModel.messageEvents.postSuccess(it)
        } else {
            viewModel.messageEvents.postError(it)
        }
    }
}
