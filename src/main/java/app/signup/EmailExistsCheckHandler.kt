package app.signup

import app.fragments.postError
import app.fragments.postSuccess

class EmailExistsCheckHandler(
    private val viewModel: SignUpViewModel,
    private val email: String
) : (@ParameterName(name = "exists") Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
        // Posted even when false, so observers always get the lookup result.
        viewModel.getEmailExistsFlow().postSuccess(p1)
        // A taken email is kept in pendingEmail and also shown as an email error.
        if (p1) {
            viewModel.pendingEmail = email
            viewModel.getEmailErrorFlow().postError("Já existe uma conta com este e-mail")
        }
    }
}
