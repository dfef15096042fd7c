/*
 * Non-null () -> Unit that calls the wrapped callback only when it is non-null.
 */
package app.forms

class NullSafeCallback(
    private val callback: (() -> Unit)?
) : () -> Unit {

    override fun invoke() {
        callback?.invoke()
    }
}
