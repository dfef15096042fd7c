/*
 * Renders the fragment's ContinueButton when invoked, forwarding the stored changed value with its
 * lowest bit set, so 6 becomes 7.
 */
package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import androidx.compose.runtime.Composer

class ConfirmCodeFieldContent(val fragment: AuthConfirmCodeEmailFragment, val changed: Int): Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changedFlags: Int) {
        AuthConfirmCodeEmailFragment.ContinueButton(fragment, composer, changed or 1)
    }
}
