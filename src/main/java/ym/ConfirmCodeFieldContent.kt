package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import Composer
import kotlin.jvm.functions.Function2
import androidx.compose.runtime.Composer

class ConfirmCodeFieldContent(val fragment: AuthConfirmCodeEmailFragment, val changed: Int): Function2<j_2, Int, Unit> {
    public override operator fun invoke(composer: j_2, changedFlags: Int) {
        // Renders ContinueButton with the captured changed, lowest bit set; changedFlags is
        // ignored.
        AuthConfirmCodeEmailFragment.ContinueButton(fragment, composer, changed or 1)
    }
}
