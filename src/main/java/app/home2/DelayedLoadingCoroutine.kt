/*
 * Suspend function object that sets the loading flag, waits a fixed delay, asks the fragment's
 * view model to load initial data, then clears the flag.
 */
package app.home2

import androidx.compose.runtime.MutableState
import br.com.garnovel.feature_my_account.home.MyAccountHomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class DelayedLoadingCoroutine(
    private val fragment: MyAccountHomeFragment,
    val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadingState.value = true
        delay(DELAY_TIME)
        fragment.getViewModel().loadInitialData()
        loadingState.value = false
    }

    companion object {
        /**
         * Delay in milliseconds, so one second passes before loading starts.
         */
        internal const val DELAY_TIME = 1000L
    }
}
