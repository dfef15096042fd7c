/*
 * Posts any load failure as an exception resource on the view model's loadErrors stream.
 */
package app.shopping.web

import app.fragments.postException

class LoadErrorForwarder(private val viewModel: EcommerceViewModel) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        viewModel.loadErrors.postException(it)
    }
}
