/*
 * Renders the wish list only when the state holds a screen, passing an empty trailing callback.
 * Otherwise it composes nothing.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composable
import app.variation.WishListBody

fun WishListContentLambda(state: LiveViewState, onEvent: (LiveIntention) -> Unit) = @Composable {
    state.contextScreen?.let { screen -> WishListBody(onEvent, state.listLive, screen, {}) }
}
