/*
 * Error callback that calls observeFlags then observeSync, whatever throwable arrives.
 */
package app.home2

internal class OnErrorReset(private val viewModel: MainViewModel) : (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        viewModel.observeFlags()
        viewModel.observeSync()
    }
}
