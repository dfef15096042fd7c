/*
 * Ignores its Unit argument and posts a Unit success to loginEvents.
 */
package app.home.startup

import app.fragments.postSuccess

internal class ProfileRefreshTrigger(private val viewModel: StartupViewModel) : (Unit) -> Unit {
    override fun invoke(ignored: Unit) {
        viewModel.loginEvents.postSuccess(Unit)
    }
}
