package br.com.garnovel.feature_my_account.live

import h1.p2_2

class HiddenStateCallbackLambda(private val callback: (LiveIntention) -> Unit) : (p2_2) -> Boolean {
    override fun invoke(state: p2_2): Boolean {
        if (state == p2_2.Hidden) {
            callback(LiveIntention.LiveEventShowPaywall)
        }
        // Accepts every state change; only Hidden also sends the paywall event.
        return true
    }
}
