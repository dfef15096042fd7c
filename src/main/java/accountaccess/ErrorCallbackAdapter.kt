/*
 * Wraps a no-argument callback as a Throwable handler that ignores the error.
 */
package accountaccess

@Suppress("NOTHING_TO_INLINE")
inline fun ErrorCallbackAdapter(noinline callback: () -> Unit): (Throwable) -> Unit =
        {
            callback.invoke()
        }
