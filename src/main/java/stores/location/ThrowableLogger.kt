/*
 * Posts a load failure into the view model's stores state as an exception result.
 */
package stores.location

import app.fragments.postException

class ThrowableLogger(private val viewModel: LocationViewModel) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        viewModel.stores.postException(throwable)
    }
}
