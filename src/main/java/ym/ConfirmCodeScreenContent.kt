package ym

import br.com.garnovel.feature_card_authentication.common.fragments.confirm_email_code.AuthConfirmCodeEmailFragment
import pin.PinState
import androidx.compose.runtime.Composer

class ConfirmCodeScreenContent(val fragment: AuthConfirmCodeEmailFragment, val text: String, val onTextChange: Function1<String, Unit>, val state: PinState, val changed: Int, val defaults: Int): Function2<Composer, Int, Unit> {
    public override operator fun invoke(composer: Composer, changedFlags: Int) {
        // Forwards the values captured at construction and ignores changedFlags, setting the
        // lowest bit of changed.
        AuthConfirmCodeEmailFragment.InstructionAndCodeField(fragment, text, onTextChange, state, composer, changed or 1, defaults)
    }
}
