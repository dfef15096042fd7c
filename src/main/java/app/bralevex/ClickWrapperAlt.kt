/*
 * Wraps a click handler as a function object that calls it when invoked.
 */
package app.bralevex

class ClickWrapperAlt(
    private val onClick: () -> Unit
) : () -> Unit {

    override fun invoke() {
        onClick()
    }
}
