/*
 * Action that starts the REGISTER_CARD user flow on the fragment's view model each time it runs.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import app.userdata.UserFlow

class LogRegisterCardEventAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        fragment.viewModel.startUserFlow(UserFlow.REGISTER_CARD)
    }
}
