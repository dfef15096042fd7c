package br.com.garnovel.feature_card.update_email.confirm_email

/**
 * Clears the code error and registers the confirm and resend actions for the current e-mail.
 */
class EmailConfirmationRequester(
    private val viewModel: ConfirmEmailViewModel
) : (Unit) -> Unit {

    override fun invoke(event: Unit) {
        // Cleared first, even when no e-mail is set.
        viewModel.setState(viewModel.state.copy(codeError = null))
        val email = viewModel.state.email
        // Without an e-mail, setCallbacks is skipped entirely.
        if (email != null) {
            viewModel.navigation.setCallbacks(
                onFinish = SubmitEmailAction(viewModel, email),
                onStartMyProfile = ResendEmailAction(viewModel, email),
                default = {}
            )
        }
    }
}
