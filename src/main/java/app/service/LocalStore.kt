/*
 * Declares key-based local storage: key encoding and decoding, presence and timestamp checks,
 * batched writes that report to an optional ErrorReporter, and a blocking wait.
 */
package app.service

import app.format.ErrorReporter

interface LocalStore {
    fun encodeKey(key: String): String
    fun decodeKey(key: String): String
    fun hasKey(key: String): Boolean
    fun getTimestamp(key: String): Long
    fun writeBatch(writes: List<String>, onComplete: ErrorReporter?)
    /**
     * Takes the same inputs as writeBatch, but returns a Boolean where writeBatch returns nothing.
     */
    fun commitBatch(writes: List<String>, onComplete: ErrorReporter?): Boolean
    @Throws(InterruptedException::class)
    fun awaitIdle()
}
