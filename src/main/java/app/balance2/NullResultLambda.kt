/*
 * Single shared function object that returns null for every argument, null included.
 */
package app.balance2

internal object NullResultLambda : Function1<Any?, Any?> {
    override fun invoke(
        p1: Any?
    ) = null
}
