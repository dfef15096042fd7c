/*
 * Adds a click handler to a Modifier during composition, reusing one remembered interaction source
 * at the same call site across recompositions.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ClickableModifierFactory(private val action: () -> Unit) :
    Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        // This group is closed just before returning; unmatched start and end calls would
        // unbalance the composer.
        composer.startReplaceableGroup(-1028614141)
        // Interaction source remembered across recompositions
        composer.startReplaceableGroup(-492369756)
        var interactionSource = composer.rememberedValue()
        // Composer.Empty means nothing is stored at this slot yet, so only the first composition
        // creates the source.
        if (interactionSource == Composer.Empty) {
            interactionSource = MutableInteractionSource()
            composer.updateRememberedValue(interactionSource)
        }
        composer.endReplaceableGroup()
        // With indication set to null, presses show no ripple or other visual feedback.
        val clickableModifier = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClick = UnitFunctionWrapper(action)
        )
        composer.endReplaceableGroup()
        return clickableModifier
    }
}
