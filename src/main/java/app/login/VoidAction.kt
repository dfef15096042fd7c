/*
 * Wraps a no-argument callback, so invoking this object simply calls onClick.
 */
package app.login

internal class VoidAction(
    private val onClick: () -> Unit,
) : Function0<Unit> {

    override fun invoke() {
        onClick()
    }
}
