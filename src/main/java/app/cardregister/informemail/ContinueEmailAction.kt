/*
 * Calls onClickButton with the inform_email and continue labels. It then runs the view model's
 * gateway service with a StringFlagUseCase request whose flag is false, passing
 * InputEmailErrorHandler and StringStateSetter, both built on the same view model.
 */
package app.cardregister.informemail

import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment
import app.payment.flow.StringFlagUseCase

class ContinueEmailAction(private val fragment: InformEmailFragment) : () -> Unit {
    override fun invoke(): Unit = with(fragment) {
        onClickButton("inform_email", "continue")
        viewModel.gatewayService.execute(
            StringFlagUseCase.Params("br.com.garnovel.InputEmail", false),
            InputEmailErrorHandler(viewModel),
            StringStateSetter(viewModel)
        )
    }
}
