/*
 * Draws one black circle at the scope's default radius and center whenever it is invoked.
 */
package app.withdrawal

import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.Color

object CanvasDrawer:(DrawScope)->Unit{
    override fun invoke(p1: DrawScope) {
        p1.drawCircle(Color.Black)
    }
}
