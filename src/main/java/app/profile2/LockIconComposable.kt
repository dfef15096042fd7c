package app.profile2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.painterResource
import com.artech.eaplic.garnovel.R

// Lock icon shown inside an AnimatedVisibility block.
internal class LockIconComposable(private val text: String) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    /**
     * The animation scope and flags are unused. text serves as the image's content description,
     * while the remaining arguments are fixed on every call.
     */
    override fun invoke(scope: AnimatedVisibilityScope, composer: Composer, flags: Int) {
        Image(
            painterResource(R.drawable.medium_security_locker, composer),
            text,
            null,
            null,
            null,
            0f,
            null,
            composer,
            8,
            124
        )
    }
}
