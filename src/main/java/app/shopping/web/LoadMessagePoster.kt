/*
 * Posts a loaded string as success on loadErrors, which also carries load failures.
 */
package app.shopping.web

import app.fragments.postSuccess

class LoadMessagePoster(private val viewModel: EcommerceViewModel) : Function1<String, Unit> {

    override fun invoke(it: String) {
        viewModel.loadErrors.postSuccess(it)
    }
}
