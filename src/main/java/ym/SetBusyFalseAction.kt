package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class SetBusyFalseAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        // Clears busyState after either SetBusyTrueAction or SetVisibleTrueAction.
        fragment.busyState.value = false
    }
}
