package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class SetVisibleTrueAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        // Writes true to loadingState, the same effect as SetBusyTrueAction.
        fragment.loadingState.value = true
    }
}
