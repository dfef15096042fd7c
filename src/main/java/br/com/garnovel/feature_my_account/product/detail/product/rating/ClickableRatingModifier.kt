package br.com.garnovel.feature_my_account.product.detail.product.rating

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

/**
 * Makes the picture area clickable without a ripple; each click sends ShowBottomSheet through
 * RatingSelectionAction with this screen attached.
 */
class ClickableRatingModifier(
    private val callback: (ProductRatingAction) -> Unit,
    private val screen: ProductRatingScreen
) {
    operator fun invoke(modifier: Modifier): Modifier = modifier.composed {
        // Remembered interaction source for the click
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = RatingSelectionAction(callback, screen)
        )
    }
}
