/*
 * A single-method receiver to which a Throwable is reported.
 */
package app.bridge

interface ErrorCallback {
    fun onError(error: Throwable)
}
