/*
 * Spacer overload that takes plain Int sizes as dp; any size left at 0 gives zero extent on that
 * axis.
 */
package app.ui.animation

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Spacer(width: Int = 0, height: Int = 0) {
    Spacer(
        Modifier
            .width(width.dp)
            .height(height.dp)
    )
}
