/*
 * Holds one composable lambda, run with AnimatedVisibilityScope as receiver, that draws the
 * address drawable with a null content description, so it is treated as decorative.
 */
package app.changeaddress

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

object ChangeAddressComposables {
    // Address icon shown as AnimatedVisibility content
    val addressIcon: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(painter = painterResource(id = R.drawable.medium_neutral_address), contentDescription = null)
    }
}
