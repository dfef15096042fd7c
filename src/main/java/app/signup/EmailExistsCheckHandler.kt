/*
 * Handles the result of the shop-email check: it posts the flag and, when an account already
 * exists, stores the email as pending and marks the email field with an error.
 */
package app.signup

import app.fragments.postError
import app.fragments.postSuccess

class EmailExistsCheckHandler(
    private val viewModel: SignUpViewModel,
    private val email: String
) : (@ParameterName(name = "exists") Boolean) -> Unit {
    override fun invoke(exists: Boolean) {
        viewModel.getEmailExistsFlow().postSuccess(exists)
        if (exists) {
            viewModel.pendingEmail = email
            viewModel.getEmailErrorFlow().postError("Já existe uma conta com este e-mail")
        }
    }
}
