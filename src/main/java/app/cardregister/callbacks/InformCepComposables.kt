/*
 * Holds one composable block, run inside an AnimatedVisibility scope, that draws the neutral
 * address drawable.
 */
package app.cardregister.callbacks

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

internal object InformCepComposables {
    /**
     * With a null contentDescription, accessibility services do not announce the image; the block
     * is built once because it lives on a singleton object.
     */
    val composableContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.medium_neutral_address),
            contentDescription = null
        )
    }
}
