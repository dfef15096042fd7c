package snapper

import u0.z0_2

object SnapperDefaults {
  /**
   * Returns Float.MAX_VALUE for any layout, so no maximum offset applies.
   */
  val MaxOffsetProvider: (SnapperLayoutInfo) -> Float = { Float.MAX_VALUE }
  val animationSpec: z0_2<Float> = u0.c_2.e(0.0F, 400.0F, null, 5)
}
