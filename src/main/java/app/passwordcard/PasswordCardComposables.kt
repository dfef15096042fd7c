/*
 * Holds a lambda with an AnimatedVisibilityScope receiver, so it fits as AnimatedVisibility
 * content; it draws the medium security locker image with a null content description.
 */
package app.passwordcard

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

object PasswordCardComposables {

    val lockerAnimatedContent: @Composable AnimatedVisibilityScope.() -> Unit = {
        Image(
            painter = painterResource(
                id = R.drawable.medium_security_locker
            ),
            contentDescription = null
        )
    }
}
