/*
 * Wraps a no-argument action as a function object that runs it when invoked.
 */
package app.bralevex

class ActionWrapperAlt(
    private val action: () -> Unit
) : () -> Unit {

    override fun invoke() {
        action()
    }
}
