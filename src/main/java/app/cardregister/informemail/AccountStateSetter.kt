/*
 * Result callback that posts each CommunicationModel as a success into the account state, the same
 * step as submitEmail's success lambda.
 */
package app.cardregister.informemail

import app.fragments.postSuccess
import app.model.CommunicationModel

internal class AccountStateSetter(
    private val viewModel: EmailInputViewModel
) : Function1<CommunicationModel, Unit> {
    override fun invoke(c: CommunicationModel) {
        postSuccess<CommunicationModel>(viewModel.getAccountState(), c)
    }
}
