/*
 * Boolean callback that calls observeFlags then observeSync, whatever value arrives.
 */
package app.home2

internal class OnBooleanReset(private val viewModel: MainViewModel) : (Boolean) -> Unit {
    override fun invoke(it: Boolean) {
        viewModel.observeFlags()
        viewModel.observeSync()
    }
}
