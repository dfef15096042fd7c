/*
 * Builds a modifier directly against a Composer. It makes an element clickable with no visual
 * indication and sends its fixed index to onSelected on each click. The interaction source is
 * remembered inside nested replaceable groups, so it survives recompositions.
 */
package app.invoice.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

class IndexedSelectableModifier(
    private val index: Int,
    private val onSelected: (Int) -> Unit
) : Function3<Modifier,Composer,Int,Modifier> {

    override fun invoke(
        receiver: Modifier,
        composer: Composer,
        keyCode: Int
    ): Modifier {
        composer.startReplaceableGroup(-1028614141)
        // remember { MutableInteractionSource() } written out against the composer
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // On first composition the slot holds Composer.Empty, so a new source is created and
        // stored. Later passes get the stored instance back.
        val interactionSource = if (remembered == Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered
        } as MutableInteractionSource
        composer.endReplaceableGroup()

        val result = receiver.clickable(
            interactionSource = interactionSource,
            indication = null
        ) { onSelected(index) }
        // Closes the outer group opened at the start. Each start call must stay matched by an end
        // call.
        composer.endReplaceableGroup()
        return result
    }
}
