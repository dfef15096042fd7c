/*
 * Holds one shared composable, created together with the object, that draws a fixed drawable
 * inside an animated-visibility scope.
 */
package feature_card.update_number.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

object UpdateNumberSingletons {
    /**
     * A null content description marks the image as decorative, so accessibility services skip it.
     */
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(
                id = com.artech.eaplic.garnovel.R.drawable.medium_neutral_mobile_hand
            ),
            contentDescription = null
        )
    }
}
