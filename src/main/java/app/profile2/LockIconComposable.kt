package app.profile2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

// Lock icon shown inside an AnimatedVisibility block.
internal class LockIconComposable(private val text: String) {

    /** text serves as the image's content description. */
    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        Image(
            painterResource(R.drawable.medium_security_locker),
            text
        )
    }
}
