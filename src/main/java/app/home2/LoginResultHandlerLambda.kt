/*
 * On a loaded account model, posts it to accountState, then handles a one-shot preference flag and
 * starts the follow-up use case with promotion handlers.
 */
package app.home2

import app.myaccount.MyAccountHomeModel
import app.fragments.postSuccess

internal class LoginResultHandlerLambda(
    private val viewModel: MainViewModel
) : (MyAccountHomeModel) -> Unit {
    override fun invoke(model: MyAccountHomeModel) {
        postSuccess(
            viewModel.accountState, model
        )

        val flow = viewModel.preferences
        val key = "br.com.garnovel.UserLoggingFromEcommerce"
        // The flag is read with false as its default, so a missing key skips the e-commerce
        // branch.
        if (flow.getBoolean(key, false) == true) {
            // Removing the key before posting makes the e-commerce success fire once each time the
            // flag is set.
            viewModel.preferences.removeSetting(key)
            viewModel.ecommerceLoginState.postSuccess(true)
        }

        viewModel.followUpUseCase.execute(
            onError = PromotionErrorHandler(viewModel),
            onSuccess = PromotionResultHandler(viewModel)
        )
    }
}
