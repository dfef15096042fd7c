/*
 * Checks the optional action for null before running it; otherwise does nothing.
 */
package app.home

class SafeRunAction(
    private val action: (() -> Unit)?
) : () -> Unit {
    override fun invoke() {
        if (action != null) {
            action!!.invoke()
        }
    }
}
