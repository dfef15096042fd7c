/*
 * Turns a no-argument call into a BackPressed action sent to the callback.
 */
package br.com.garnovel.feature_card.update_email.confirm_email

class ScreenEventInvoker(
    private val callback: (ConfirmEmailAction) -> Unit,
) : () -> Unit {

    override fun invoke() = callback(ConfirmEmailAction.BackPressed)
}
