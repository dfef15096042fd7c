/*
 * Wraps a callback as a function object; invoking it calls dismissRes.
 */
package app.bestoffer

class DismissActionLambda(
    val dismissRes: () -> Unit
) : () -> Unit {
    override fun invoke() {
        dismissRes()
    }
}
