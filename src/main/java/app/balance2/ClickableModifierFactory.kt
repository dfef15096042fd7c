/*
 * Builds a clickable modifier through the raw Composer API, keeping one interaction source per
 * call site across recompositions.
 */
package app.balance2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** Makes the modifier clickable without an indication, invoking the dialog's click action. */
internal class ClickableModifierFactory(
    private val owner: BalanceDocumentDialog
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-1028614141)
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, so the first composition
        // creates and stores a source, and later recompositions reuse that same instance.
        val interactionSource = if (remembered == Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered
        }
        composer.endReplaceableGroup()
        val result = modifier.clickable(
            interactionSource as MutableInteractionSource,
            null,
            onClick = OnClickInvoker(owner)
        )
        // Closes the outer group; each startReplaceableGroup needs a matching end call, or the
        // composition's group structure breaks.
        composer.endReplaceableGroup()
        return result
    }
}
