/*
 * Shared do-nothing callback, usable as a default for click handlers.
 */
package app.ui.tabs

object NoOpAction : () -> Unit {
    override fun invoke() {}
}
