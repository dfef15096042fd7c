package br.com.garnovel.feature_card.limit_details

import androidx.compose.runtime.Composable

class LimitHelpContentLambda(
    val fragment: LimitHelpFragment,
    val item: LimitHelpFragment.LimitHelpItem,
) {

    // Redraws the help item with the arguments it was first drawn with.
    @Composable
    operator fun invoke() {
        fragment.renderHelpItem(item)
    }
}
