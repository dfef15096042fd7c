package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class SetBusyTrueAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        // Raises loadingState; among these actions, only SetBusyFalseAction lowers it.
        fragment.loadingState.value = true
    }
}
