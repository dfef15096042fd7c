/*
 * Writes id into the current smsDataModel's guid in place and republishes the state; with no
 * smsDataModel the model stays null and id is dropped.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

class UpdateInputTextLambda(
    private val viewModel: ConfirmNumberViewModel,
) : Function1<String, Unit> {
    override fun invoke(id: String) {
        viewModel.setState(
            viewModel.state.copy(
                smsDataModel =
                viewModel.state.smsDataModel?.also {
                    it.guid = id
                },
            ),
        )
    }
}
