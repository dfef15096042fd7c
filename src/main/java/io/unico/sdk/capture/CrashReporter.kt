package io.unico.sdk.capture

/** Reports the crashes of the capture SDK (see [SentryCrashReporter]). */
interface CrashReporter {
    fun initialize()

    fun report(thread: Thread, throwable: Throwable)
}
