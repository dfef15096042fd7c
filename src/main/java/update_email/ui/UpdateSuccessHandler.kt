/*
 * After a successful update, stores the returned guid and clears error and loading. It then saves
 * the guid and the typed email through paramsUseCase and asks navigation to show a message.
 */
package update_email.ui

import app.model.CommunicationModel
import app.payment.flow.ParamsUseCase
import br.com.garnovel.feature_card.update_email.UpdateEmailViewModel

class UpdateSuccessHandler(
    private val presenter: UpdateEmailViewModel,
) : (CommunicationModel) -> Unit {

    override fun invoke(model: CommunicationModel) {
        presenter.setState(presenter.state.copy(
            isLoading = false,
            error = null,
            guid = model.guid
        ))

        // The guid is read back from the state set just above, and a null guid is saved as an
        // empty string.
        val guid = presenter.state.guid ?: ""
        presenter.paramsUseCase.execute(
            ParamsUseCase.Params("br.com.garnovel.TemporaryGuidEmail", guid)
        )

        val inputEmail = presenter.state.inputEmail
        presenter.paramsUseCase.execute(
            ParamsUseCase.Params("br.com.garnovel.InputEmail", inputEmail)
        )

        // The typed email and the model's guid go to navigation unchanged, even when that guid is
        // null.
        presenter.navigation.showMessage(presenter.state.inputEmail, model.guid, true)
    }
}
