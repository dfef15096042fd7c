/*
 * Posts the Boolean it receives to flagEvents, unchanged, as a success.
 */
package app.home.startup

import app.fragments.postSuccess

internal class NewsFlagSetter(private val viewModel: StartupViewModel) : (Boolean) -> Unit {
    override fun invoke(shouldStart: Boolean) {
        viewModel.flagEvents.postSuccess(shouldStart)
    }
}
