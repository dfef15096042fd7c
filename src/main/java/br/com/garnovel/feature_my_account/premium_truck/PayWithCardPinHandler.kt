/*
 * Stores each PIN edit in the Compose state, and when the text reaches four characters it posts
 * loading to the payment states and runs the payment use case with that PIN.
 */
package br.com.garnovel.feature_my_account.premium_truck

import android.content.Context
import androidx.compose.runtime.MutableState
import app.fragments.postLoading
import auth.login.LoginUseCase
import app.viewmodel3.BlockedErrorHandler
import app.viewmodel3.PaymentStateSetter

class PayWithCardPinHandler(
    private val context: Context,
    private val passwordState: MutableState<String>,
    private val fragment: SeltaDorPayWithCardFragment
) : (String, Boolean) -> Unit
{
    // Every edit, deletions included, overwrites the stored value before the length check.
    override fun invoke(input: String, isValid: Boolean) {
        passwordState.value = input
        // The password is submitted once all four digits are entered
        if (passwordState.value.length == 4) {
            // Loading is posted before the call, and the two handler objects built from the view
            // model go to the use case for its error and result paths.
            postLoading(fragment.viewModel.paymentStates)
            fragment.viewModel.paymentUseCase.value.execute(
                LoginUseCase.Params(passwordState.value),
                BlockedErrorHandler(fragment.viewModel, context),
                PaymentStateSetter(fragment.viewModel)
            )
        }
    }
}
