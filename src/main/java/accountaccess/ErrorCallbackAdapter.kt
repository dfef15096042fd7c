package accountaccess

/**
 * The error is discarded, and any failure just triggers the retry callback.
 */
@Suppress("NOTHING_TO_INLINE")
inline fun ErrorCallbackAdapter(callback: RetryCallback): (Throwable) -> Unit =
        {
            callback.invoke()
        }
