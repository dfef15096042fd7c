package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Content shown once the live has ended: the remaining offers, or the empty text when there are
 * none.
 */
@Composable
fun PostLiveContent(
    state: LiveViewState?,
    onEvent: (LiveIntention) -> Unit
) {
    val hasOffers = state?.moreOffersList.orEmpty().isNotEmpty()
    Column(Modifier.fillMaxSize()) {
        AnimatedVisibility(visible = hasOffers, content = LiveScreenBodyContent(state, onEvent))
        AnimatedVisibility(visible = !hasOffers, content = LiveScreenComposables.emptyContent)
    }
}
