package app.insets

import androidx.compose.foundation.layout.height
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.platform.LocalDensity

/**
 * Gives the element the height of the status bar, as [LocalWindowInsets] reports it.
 */
fun Modifier.statusBarsHeight(): Modifier = composed {
    val top = LocalWindowInsets.current.statusBarsTop
    height(with(LocalDensity.current) { top.toDp() })
}
