/*
 * Function object that calls onClick only if enabled was true when it was built.
 */
package app.purchases

class ConditionalInvokeAction(val onClick: () -> Unit, val enabled: Boolean) : () -> Unit {
    override operator fun invoke() {
        if (enabled) {
            onClick()
        }
    }
}
