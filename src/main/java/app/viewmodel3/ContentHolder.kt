/*
 * Holds one composable content lambda for an AnimatedVisibilityScope that draws the medium
 * security lock drawable as an Image with no content description.
 */
package app.viewmodel3

import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.ui.res.painterResource

internal object ContentHolder {
    val content: @Composable AnimatedVisibilityScope.() -> Unit = {
        val lockResId = com.artech.eaplic.garnovel.R.drawable.medium_security_locker
        Image(painterResource(lockResId), null)
    }
}
