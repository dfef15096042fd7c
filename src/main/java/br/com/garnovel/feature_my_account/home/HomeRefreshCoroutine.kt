/*
 * Suspending block, given the launching CoroutineScope, that calls refresh on the presenter, which
 * it reads from the fragment when the block runs.
 */
package br.com.garnovel.feature_my_account.home

import kotlinx.coroutines.CoroutineScope

internal class HomeRefreshCoroutine(
    val fragment: MyAccountHomeFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val presenter =
            fragment.presenter

        presenter.refresh()
    }
}
