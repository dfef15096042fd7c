/*
 * A shared do-nothing callback, which actionCard passes to BackHandler to swallow back presses.
 */
package app.ui2

object NoOpAction : () -> Unit {
   override fun invoke() {}
}
