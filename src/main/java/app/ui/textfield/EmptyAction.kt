/*
 * A shared no-argument action whose invocation has no effect.
 */
package app.ui.textfield

object EmptyAction : () -> Unit {
    override fun invoke() {}
}
