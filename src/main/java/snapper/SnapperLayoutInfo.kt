/*
 * Abstract view of a scrolling layout. Snapping code queries it for the current item, item
 * offsets, whether it can scroll either way, and the offset to settle at given a velocity and
 * decay.
 */
package snapper

import androidx.compose.animation.core.DecayAnimationSpec

abstract class SnapperLayoutInfo {

  abstract val currentIndex: Int
  abstract val layoutInfo: SnapperLayoutItemInfo?

  abstract fun getOffsetForIndex(index: Int): Int
  abstract fun calculateSnapOffset(velocity: Float, maxOffset: Float, decayAnimationSpec: DecayAnimationSpec<Float>): Int
  abstract fun refreshLayout()

  abstract fun canScrollForward(): Boolean
  abstract fun canScrollBackward(): Boolean
}
