/*
 * Wraps a lambda as a Function0 object; invoking it runs the stored callback.
 */
package app.product

class CallbackAdapter(val callback: () -> Unit) : Function0<Unit> {
    override fun invoke() { callback() }
}
