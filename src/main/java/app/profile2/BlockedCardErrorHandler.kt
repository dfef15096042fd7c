/*
 * Error callback that always ends loading and stores the error in the view model state, after
 * checking whether the message names a blocked card.
 */
package app.profile2

import br.com.garnovel.feature_card.card_password.CardPasswordViewModel
import com.artech.eaplic.garnovel.R

// Requests a return to home when the error reports a blocked card.
internal class BlockedCardErrorHandler(private val viewModel: CardPasswordViewModel) : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        val context = viewModel.state.context
        var applied = false
        // Without a context the resource can't be read, so the home flag is skipped but the error
        // still lands in state.
        if (context != null) {
            val string: String? = context.getString(R.string.blocked_card)
            if (string != null) {
                val message = error.message
                // This is a case-sensitive substring match, and a null message leaves applied
                // false.
                applied = message?.let { it.contains(string, false) } == true
            }
        }
        if (applied) {
            viewModel.cardService.value.putBoolean("br.com.garnovel.RequestHome", true)
        }
        viewModel.state = viewModel.state.copy(isLoading = false, error = error)
    }
}
