/*
 * Default snapping settings, with no cap on the snap offset and a spring of stiffness 400.
 */
package snapper

import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.spring

object SnapperDefaults {
  val MaxOffsetProvider: (SnapperLayoutInfo) -> Float = { Float.MAX_VALUE }
  val animationSpec: AnimationSpec<Float> = spring(stiffness = 400.0F)
}
