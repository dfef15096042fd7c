/*
 * A one-argument function that ignores its input and always returns null.
 */
package app.addresses

import kotlin.jvm.internal.Lambda

object NullReturningFunction : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }
}
