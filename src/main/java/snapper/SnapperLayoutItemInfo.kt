/*
 * Describes one laid-out item by its index, offset and size, with a fixed text form.
 */
package snapper

abstract class SnapperLayoutItemInfo {
  abstract val index: Int
  abstract val offset: Int
  abstract val size: Int

  final override fun toString(): String =
    "SnapperLayoutItemInfo(index=$index, offset=$offset, size=$size)"
}
