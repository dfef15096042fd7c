/*
 * Returns null for any argument.
 */
package app.home2

internal object NullLambda : Function1<Any?, Any?> {
    override fun invoke(it: Any?): Any? = null
}
