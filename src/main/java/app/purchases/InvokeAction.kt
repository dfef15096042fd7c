/*
 * Function object that forwards each invocation straight to the wrapped onClick.
 */
package app.purchases

class InvokeAction(val onClick: () -> Unit) : () -> Unit {
    override operator fun invoke() {
        onClick()
    }
}
