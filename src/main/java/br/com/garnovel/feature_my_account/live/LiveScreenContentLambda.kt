package br.com.garnovel.feature_my_account.live

import androidx.compose.runtime.Composer

class LiveScreenContentLambda(
    private val receiver: LiveScreen,
    private val state: LiveViewState,
    private val onEvent: (LiveIntention) -> Unit,
    private val flags: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, ignored: Int) {
        // Passes flags with bit 0x01 always set; the Int supplied by the caller is ignored.
        receiver.showScreen(
            flags or 0x01,
            composer,
            state,
            onEvent
        )
    }
}
