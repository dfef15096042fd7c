/*
 * Builds a clickable modifier that flips a shared visibility flag and swaps the eye icon resource
 * to match it. It is invoked during composition, remembers one MutableInteractionSource across
 * recompositions, and passes that source to clickable with no indication, so taps draw no visual
 * feedback.
 */
package app.withdrawal

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import com.artech.eaplic.garnovel.R

class PasswordVisibilityModifier(private val visibleState: MutableState<Boolean>,private val iconState: MutableState<Int>) : (Modifier,
                                                                                      Composer,
                                                                                      Int) -> Modifier {
    override fun invoke(p1: Modifier, p2: Composer, int: Int): Modifier {
        // Each group opened here is closed by an end-group call below, the inner one first, which
        // keeps the composer's groups balanced.
        p2.startReplaceableGroup(-1028614141)
        p2.startReplaceableGroup(-492369756)
        val rememberedValue = p2.rememberedValue()
        // Creates and stores the interaction source on first composition only
        val interactionSource =
            if (rememberedValue == Composer.Empty) MutableInteractionSource().also { p2.updateRememberedValue(it) } else rememberedValue
        p2.endReplaceableGroup()
        val result = p1.clickable(interactionSource = interactionSource as MutableInteractionSource, indication = null) {
            visibleState.value = !visibleState.value
            // The icon follows the new flag value: visible gets the eye-disable icon and hidden
            // gets the plain eye.
            iconState.value = if (visibleState.value) R.drawable.icon_outline_eye_disable else R.drawable.icon_outline_eye
        }
        p2.endReplaceableGroup()

        return result
    }
}
