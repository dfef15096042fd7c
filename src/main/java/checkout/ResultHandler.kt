/*
 * Stores the pair's user as selectedItem and publishes its registration step to resultFlow.
 */
package checkout

import app.fragments.postSuccess
import app.onboarding.GetCardRegistrationStepUseCase
import app.userdata.UserModel

class ResultHandler( checkoutViewModel:CheckoutViewModel) : (Pair<UserModel, GetCardRegistrationStepUseCase.RegistrationStep>) -> Unit{
    private val viewModel = checkoutViewModel
    override fun invoke(pair:Pair<UserModel, GetCardRegistrationStepUseCase.RegistrationStep>) : Unit{
        val selected = pair.first
        // Assigned before the post, so code reacting to the new step reads the matching user.
        viewModel.selectedItem = selected
        postSuccess(viewModel.resultFlow, pair.second)
    }
}
