/*
 * Builds a clickable modifier for a product card by driving the Compose Composer directly from a
 * Modifier, a Composer and an int. It remembers one MutableInteractionSource in the slot table and
 * attaches a ProductClickAction built from its own stored arguments.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.live.BraleLioModel

class ProductCardModifier(
    private val product: BraleLioModel,
    private val onEvent: ((LiveIntention) -> Unit),
    private val isClickable: Boolean,
    private val skuList: List<String>,
    private val screen: LiveScreen
) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(
        modifier: Modifier,
        composer: Composer,
        v: Int
    ): Modifier {
        // Each start must be matched by the endReplaceableGroup calls below before returning, or
        // the composer's group nesting is left unbalanced.
        composer.startReplaceableGroup(-1028614141)
        // Interaction source kept across recompositions in the composer's slot table
        composer.startReplaceableGroup(-492369756)
        val remembered = composer.rememberedValue()
        // Composer.Empty means nothing is stored in this slot yet, so a new source is created and
        // saved there, and later recompositions reuse it.
        val interactionSource = if (remembered == Composer.Empty) {
            MutableInteractionSource().also { composer.updateRememberedValue(it) }
        } else {
            remembered
        } as MutableInteractionSource
        composer.endReplaceableGroup()
        // A null indication disables visual click feedback, and onClick gets a new
        // ProductClickAction on each invoke.
        val result = modifier.clickable(
            indication = null,
            interactionSource = interactionSource,
            onClick = ProductClickAction(
                product = product,
                onEvent = onEvent,
                isClickable = isClickable,
                skuList = skuList,
                screen = screen
            )
        )
        composer.endReplaceableGroup()
        return result
    }
}
