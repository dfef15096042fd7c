/*
 * Calls observeEmailGuid on the fragment, passing the fragment itself as the argument.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment

class RetryCodeAction(val fragment: AuthConfirmCodeEmailFragment): Function0<Unit> {
    public override operator fun invoke() {
        fragment.observeEmailGuid(fragment)
    }
}
