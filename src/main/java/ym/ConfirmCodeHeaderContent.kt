package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import androidx.compose.runtime.Composer

class ConfirmCodeHeaderContent(val fragment: AuthConfirmCodeEmailFragment, val text: String, val changed: Int): Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changedFlags: Int) {
        // The header text is fixed at construction; changed is passed with its lowest bit set.
        AuthConfirmCodeEmailFragment.EmailHeader(fragment, text, composer, changed or 1)
    }
}
