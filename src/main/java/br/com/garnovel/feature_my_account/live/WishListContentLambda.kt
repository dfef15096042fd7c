package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable

/**
 * Wraps the content as a composable lambda so it can be passed as a slot.
 */
fun WishListContentLambda(state: LiveViewState, onEvent: (LiveIntention) -> Unit) = @Composable {
    WishListContent(state, onEvent = onEvent)
}
