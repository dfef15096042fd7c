/*
 * String callback that discards its argument, for places where a handler is required.
 */
package app.login

internal object NoOpStringCallback : Function1<String, Unit> {
    override fun invoke(value: String) {
        // No-op
    }

}
