/*
 * Makes an element clickable without a visual indication, so that a tap runs ShowPictureZoomAction
 * for the given picture and screen.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_picture

import android.graphics.Bitmap
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed

internal class PictureZoomModifier(
    private val picture: Bitmap?,
    private val screen: ConfirmJalneRixScreen,
) {
    fun apply(modifier: Modifier): Modifier = modifier.composed {
        // The remembered interaction source is kept across recompositions.
        clickable(
            remember { MutableInteractionSource() },
            null,
            onClick = ShowPictureZoomAction(picture, screen),
        )
    }
}
