package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composer

class LiveCardComposeLambda(
    private val flags: Int,
    private val state: LiveViewState,
    private val onEvent: (LiveIntention) -> Unit
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Passes flags with bit 0x01 always set; the incoming Int is ignored.
        LiveBody(
            flags or 0x01,
            composer,
            state,
            onEvent
        )
    }
}
