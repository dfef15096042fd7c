/*
 * Holds one shared composable lambda that draws the email illustration at full width with no
 * content description. Its AnimatedVisibilityScope receiver means it can only be called inside
 * such a scope.
 */
package update_email.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource

object EmailSheetHolder {
    val contentLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(com.artech.eaplic.garnovel.R.drawable.medium_neutral_mobile_email),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}
