/*
 * A shared one-argument function that ignores its input and always returns null.
 */
package app.myaccount.compose


@Suppress("NAME_SHADOWING")
internal object NullFunction : Function1<Any?, Nothing?> {
    override fun invoke(index: Any?): Nothing? {
        return null
    }
}
