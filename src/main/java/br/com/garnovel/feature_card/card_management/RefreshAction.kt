/*
 * At each invocation, launches a LoadingDelayCoroutine built from the fragment, context and state
 * on the given scope; invoke returns at once and the Job is not kept.
 */
package br.com.garnovel.feature_card.card_management

import android.content.Context
import androidx.compose.runtime.MutableState
import app.session3.LoadingDelayCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class RefreshAction(
    private val scope: CoroutineScope,
    private val fragment: HomeFragment,
    private val context: Context,
    private val state: MutableState<Boolean>
) : () -> Unit {
    override fun invoke(): Unit {
        scope.launch(block = LoadingDelayCoroutine(fragment, context, state))
    }
}
