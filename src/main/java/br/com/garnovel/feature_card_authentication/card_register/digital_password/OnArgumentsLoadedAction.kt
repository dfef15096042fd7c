/*
 * Applies the account changes flagged in the fragment's arguments, then finishes the flow. Three
 * independent checks run in order. A changed email goes to the email use case, a new phone number
 * goes to the phone use case, and a user whose situation is CSU is set to UD and sent to the
 * update-user use case. The coordinator's finish is called whatever those checks find.
 */
package br.com.garnovel.feature_card_authentication.card_register.digital_password

import app.account.usecase.AccountEmailUseCase
import app.format.removeNonDigits
import app.model.update.UpdatePhoneNumberModel
import app.onboarding.UpdateUserUseCase
import app.phone.usecase.UpdatePhoneUseCase
import domain.codes.CodeType
import strings.StringFormatter

class OnArgumentsLoadedAction(
    val fragment: RenraVoFragment
) : () -> Unit {
    override fun invoke() {
        // A missing arguments bundle or a missing flag reads as false, so this step is skipped.
        if (fragment.arguments?.getBoolean("hasChangedEmail") == true) {
            val viewModel = fragment.viewModel
            val email = fragment.arguments?.getString("arg_confirm_email_input") ?: ""
            viewModel.accountEmailUseCase.value.execute(AccountEmailUseCase.Params(email, null, true, false))
        }
        if (fragment.arguments?.getBoolean("isNewPhone") == true) {
            val viewModel = fragment.viewModel
            val phoneNumber = fragment.arguments?.getString("cellPhone") ?: ""
            // Both the firstChars(2) and lastChars(9) slices below come from this one string, and
            // the view model's verification code goes with them.
            val digits = removeNonDigits(phoneNumber)
            viewModel.updatePhoneUseCase.value.execute(
                UpdatePhoneUseCase.Params(
                    UpdatePhoneNumberModel(
                        null,
                        StringFormatter.lastChars(9, digits),
                        StringFormatter.firstChars(2, digits),
                        viewModel.verificationCode
                    ),
                    false
                )
            )
        }
        if (fragment.viewModel.currentUser?.userData?.userSituation == CodeType.CSU) {
            val viewModel = fragment.viewModel
            val userSituation = CodeType.UD
            val user = viewModel.currentUser
            if (user != null) {
                val useCase = viewModel.updateUserUseCase.value
                user.userData.userSituation = userSituation
                useCase.execute(UpdateUserUseCase.Params(user))
            }
        }
        fragment.coordinator.finish()
    }
}
