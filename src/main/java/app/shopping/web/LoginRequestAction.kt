/*
 * Starts the account use case, routing failures to the shared state stream and user names to
 * EcommerceUserNameHandler, which posts them there as success.
 */
package app.shopping.web


class LoginRequestAction(private val viewModel: EcommerceViewModel) : Function0<Unit> {

    override fun invoke() {
        viewModel.loginUseCase.execute(
            onError = StateErrorForwarder(viewModel),
            onSuccess = EcommerceUserNameHandler(viewModel)
        )
    }
}
