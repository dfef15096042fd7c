package app.ui.textfield

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class ComposedModifierFactory(private val onClick: () -> Unit) : (Modifier, Composer, Int) -> Modifier {
    override fun invoke(modifier: Modifier, composer: Composer, flags: Int): Modifier {
        // Every start group here must have a matching end on the same path, or the composer's
        // group stack is left unbalanced.
        composer.startReplaceableGroup(-1028614141)
        // The interaction source is created once and then reused from the composition
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // If the slot is empty, a fresh source is made and stored. Otherwise the stored object is
        // used as is.
        val interactionSource = if (remembered == Composer.Empty) MutableInteractionSource().also { composer.updateRememberedValue(it) } else remembered
        composer.endReplaceableGroup()
        val action = ActionWrapper(onClick)
        // The slot must hold a MutableInteractionSource, or this cast throws ClassCastException. A
        // null indication means presses show no visual feedback.
        val clickableModifier = modifier.clickable(
            interactionSource = interactionSource as MutableInteractionSource,
            indication = null,
            onClickLabel = null,
            onClick = action
        )
        // Closes the outer group opened at the top. It must run after the inner group has been
        // closed.
        composer.endReplaceableGroup()
        return clickableModifier
    }
}
