/*
 * Shared no-op callback, the default for Resource.handle's loading.
 */
package app.home

object IgnoreLoading : () -> Unit {
    override fun invoke() {}
}
