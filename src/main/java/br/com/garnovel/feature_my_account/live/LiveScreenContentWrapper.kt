/*
 * Wraps PostLiveContent in a parameterless composable lambda that captures state and onEvent when
 * it is created.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable
import kotlin.Unit

fun LiveScreenContentWrapper(
    state: LiveViewState?,
    onEvent: (LiveIntention) -> Unit
): @Composable () -> Unit = {
    PostLiveContent(state, onEvent)
}
