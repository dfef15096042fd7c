/*
 * Composable content for an AnimatedVisibility scope that draws only the
 * medium_neutral_mobile_hand drawable. Its null contentDescription marks it as decorative.
 */
package app.cardregister.phonenumber

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R.drawable

val screenContent: @Composable AnimatedVisibilityScope.() -> Unit = {
    Image(painter = painterResource(drawable.medium_neutral_mobile_hand), contentDescription = null)
}
