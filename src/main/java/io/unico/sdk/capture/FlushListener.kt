package io.unico.sdk.capture

/** Told when [LazyCache] flushes its values. */
fun interface FlushListener {
    fun onFlush()
}
