/*
 * Shows the loading state for one second, then restarts the session through the fragment's session
 * view model, then clears the loading state.
 */
package app.session3

import android.content.Context
import androidx.compose.runtime.MutableState
import br.com.garnovel.feature_card.card_management.HomeFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class LoadingDelayCoroutine(
    private val fragment: HomeFragment,
    private val context: Context,
    private val loadingState: MutableState<Boolean>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Shows the loading state for a second before reloading
        loadingState.value = true
        delay(1_000L)
        fragment.sessionViewModel
            .startSession(context, true)
        // The flag is reset only after startSession returns, so it covers both the delay and the
        // restart call.
        loadingState.value = false
    }
}
