/*
 * Puts the view model's account state into loading, then runs the login service with
 * ContactNameParams built from the email. It passes AccountStateErrorHandler and
 * AccountStateSetter, both built on the same view model.
 */
package app.cardregister.informemail

import app.fragments.postLoading
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.InformEmailFragment
import dueDate.contact.ObserveContactNameDueDateUseCase

class SendEmailCodeAction(
    private val fragment: InformEmailFragment,
    private val email: String
) : () -> Unit {
    override fun invoke() {
        val vm = fragment.viewModel
        // postLoading is called before execute starts the login request.
        vm.getAccountState().postLoading()
        vm.loginService.execute(
            ObserveContactNameDueDateUseCase.ContactNameParams(email, ""),
            AccountStateErrorHandler(vm),
            AccountStateSetter(vm)
        )
    }
}
