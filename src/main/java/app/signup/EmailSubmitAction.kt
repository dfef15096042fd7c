package app.signup

import app.ecommerce2.CheckEcommerceEmailUseCase
import app.fragments.postLoading
import br.com.garnovel.feature_my_account.basic_data.BasicDataFragment

/**
 * Starts the email check when invoked; the view model is looked up on each call instead of being
 * held.
 */
internal class EmailSubmitAction(
    private val fragment: BasicDataFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        val viewModel = fragment.viewModel
        // Loading is posted before the request starts, so the result or error posted later
        // replaces it.
        viewModel.emailCheckState().postLoading()
        viewModel.checkEcommerceEmailUseCase.value.execute(
            CheckEcommerceEmailUseCase.Params(email, true),
            EmailCheckErrorHandler(viewModel),
            EmailCheckResultHandler(viewModel, email)
        )
    }
}
