/*
 * Posts any failure into the CardViewModel's items state as an exception.
 */
package app.card.purchase

import app.fragments.postException

class PostErrorLambda(
    private val viewModel: CardViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.items.postException(error)
    }
}
