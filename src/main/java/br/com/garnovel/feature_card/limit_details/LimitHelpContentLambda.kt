package br.com.garnovel.feature_card.limit_details

import androidx.compose.runtime.Composer

class LimitHelpContentLambda(
    val fragment: LimitHelpFragment,
    val item: LimitHelpFragment.LimitHelpItem,
    val changed: Int
) : (Composer, Int) -> Unit {

    // Redraws the help item with the arguments it was first drawn with.
    override fun invoke(composer: Composer, flags: Int) {
        // The stored flags are reused with the lowest bit set, and the flags passed in are
        // ignored.
        LimitHelpFragment.renderHelpItem(fragment, item, composer, changed or 1)
    }
}
