/*
 * Maps a failure to a pin state whose message is the throwable's message, or empty when absent.
 */
package br.com.garnovel.feature_my_account.premium_truck

import pin.PinState

object ErrorMessageStateUpdater : (Throwable?) -> PinState
{
    override fun invoke(loginFailure: Throwable?): PinState
    {
        val updated = PinState.default
        updated.message = loginFailure?.message.orEmpty()
        return updated
    }
}
