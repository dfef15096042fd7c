/*
 * Shared no-op error callback, the default for Resource.handle's onError.
 */
package app.home

object IgnoreError : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {}
}
