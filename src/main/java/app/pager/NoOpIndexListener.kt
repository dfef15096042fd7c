/*
 * Page-change callback that ignores the index it receives and does nothing.
 */
package app.pager

internal object NoOpIndexListener : (Int) -> Unit {
  override fun invoke(page : Int) = Unit
}
