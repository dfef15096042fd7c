/*
 * Singleton graphics-layer block that, when invoked on a layer scope, calls t with 0f and then l
 * with 30f.
 */
package app.addresses

import androidx.compose.ui.graphics.GraphicsLayerScope

object CardGraphicsLayer : (GraphicsLayerScope) -> Unit{

    override fun invoke(graphicsLayer: GraphicsLayerScope) {
        graphicsLayer.t(0f)
        graphicsLayer.l(30f)
    }
}
