/*
 * Error callback that posts any throwable as an exception into the account state, the same step as
 * submitEmail's error lambda.
 */
package app.cardregister.informemail

import app.fragments.postException
import app.model.CommunicationModel

internal class AccountStateErrorHandler(
    private val viewModel: EmailInputViewModel
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        postException<CommunicationModel>(viewModel.getAccountState(), e)
    }
}
