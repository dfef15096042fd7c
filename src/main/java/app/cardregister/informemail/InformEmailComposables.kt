/*
 * Holds a composable lambda that draws the medium neutral mobile email drawable as an image.
 */
package app.cardregister.informemail

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

object InformEmailComposables {
    /**
     * Declared as an AnimatedVisibilityScope extension so it can be passed directly as animated
     * content; a null contentDescription gives the image no accessibility label.
     */
    val emailIconContent: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            Image(
                painter = painterResource(id = R.drawable.medium_neutral_mobile_email),
                contentDescription = null
            )
        }
}
