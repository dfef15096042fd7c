package app.profile2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import br.com.garnovel.feature_card.card_password.CardPasswordIntent
import br.com.garnovel.feature_card.card_password.PasswordInputHandler
import br.com.garnovel.feature_card.card_password.ProfileInformCardPasswordScreen

// Column content of the password screen: header, PIN input and continue button between weighted spacers.
internal class ColumnContentComposable(
    private val changed: Int,
    private val screen: ProfileInformCardPasswordScreen,
    private val text: String,
    private val description: String,
    private val error: Throwable?,
    private val onInput: (CardPasswordIntent) -> Unit
) : Function3<ColumnScope, Composer, Int, Unit> {

    override fun invoke(scope: ColumnScope, composer: Composer, flags: Int) {
        var dirty = flags
        // The scope itself is checked for a change only when the caller left those bits unset.
        if ((flags and 0xe) == 0) {
            dirty = dirty or if (composer.changed(scope)) 4 else 2
        }
        // When the masked flags match and the composer allows skipping, the whole column is
        // skipped, including both spacers.
        if ((dirty and 0x5b) == 18 && composer.skipping) {
            composer.skipToGroupEnd()
        } else {
            // The two equal weights share spare height evenly, one portion above the header and
            // one above the button.
            Spacer(with(scope) { Modifier.weight(1f, true) }, composer, 0)
            val textFlags = changed and 0xe
            ProfileInformCardPasswordScreen.RenderPasswordHeader(
                screen,
                text,
                composer,
                ((changed shr 9) and 0x70) or textFlags
            )
            // Remembers the input handler, recreated when the text or callback changes.
            composer.startReplaceableGroup(511388516)
            val invalid = composer.changed(onInput) or composer.changed(text)
            var handler = composer.rememberedValue()
            // Composer.Empty means nothing is stored yet, so the first composition always creates
            // a handler even when nothing changed.
            if (invalid || handler === Composer.Empty) {
                handler = PasswordInputHandler(text = text, onInput = onInput)
                composer.updateRememberedValue(handler)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val function1 = handler as (String) -> Unit
            val shifted = changed shr 3
            val callbackFlags = shifted and 0x1c00
            ProfileInformCardPasswordScreen.RenderPinInput(
                screen,
                description,
                error,
                function1,
                composer,
                callbackFlags or ((shifted and 0xe) or 0x40)
            )
            Spacer(with(scope) { Modifier.weight(1f, true) }, composer, 0)
            // The button is enabled only for a four-character description with no error. For
            // example, "123" or any set error keeps it disabled.
            ProfileInformCardPasswordScreen.RenderContinueButton(
                screen,
                text,
                description.length == 4 && error == null,
                onInput,
                composer,
                callbackFlags or ((shifted and 0x380) or textFlags),
                0
            )
        }
    }
}
