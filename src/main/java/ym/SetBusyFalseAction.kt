/*
 * Action that sets the fragment's loadingState to false each time it runs, so repeated calls leave
 * it false.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class SetBusyFalseAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        // Clears loadingState after either SetBusyTrueAction or SetVisibleTrueAction.
        fragment.loadingState.value = false
    }
}
