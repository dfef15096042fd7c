package snapper

import u0.w_2

/**
 * Layout view for snapping: implementations supply the current index, per-index offsets, snap
 * offsets and scroll limits.
 */
abstract class SnapperLayoutInfo {

  abstract val currentIndex: Int
  abstract val layoutInfo: SnapperLayoutItemInfo?

  abstract fun getOffsetForIndex(index: Int): Int
  abstract fun calculateSnapOffset(velocity: Float, maxOffset: Float, decayAnimationSpec: w_2<Float>): Int
  abstract fun refreshLayout()

  abstract fun canScrollForward(): Boolean
  abstract fun canScrollBackward(): Boolean
}
