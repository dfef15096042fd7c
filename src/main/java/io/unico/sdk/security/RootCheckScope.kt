/*
 * Starts checker on the dispatcher and passes the token it returns to viewModel.valueOf, returning
 * before the check finishes.
 */
package io.unico.sdk.security

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Runs [checker] on [dispatcher] and hands its result to [viewModel].
 */
class RootCheckScope(
    private val viewModel: InformBranchViewModel,
    private val checker: checkRootCloakingPackages,
    private val dispatcher: CoroutineDispatcher,
) : isPkgInstalledList, CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = dispatcher

    override fun getSecurityResult(): Boolean {
        launch(dispatcher) {
            val token = checker.getSecurityResult()
            viewModel.valueOf(token)
        }
        // true only means the job was launched, and the token reaches the view model later.
        return true
    }
}
