/*
 * Holds one composable lambda for an animated-visibility block that draws a circular progress
 * indicator in the theme's lightest primary colour. Keeping it in an object means every caller
 * shares one instance.
 */
package app.home2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors

object AnimatedVisibilityComposableSingletons {
    val animatedVisibilityLambda: @Composable AnimatedVisibilityScope.() -> Unit = {
        val modifier = Modifier.scale(2f, 2f).padding(16.dp)
        CircularProgressIndicator(
            modifier = modifier,
            color = LocalAppColors.current.primary.lightest
        )
    }
}
