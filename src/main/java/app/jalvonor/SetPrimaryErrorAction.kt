/*
 * Ends loading and stores a thrown failure as the screen-wide error in the view model state.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetPrimaryErrorAction(
    private val owner: JalvoNorViewModel,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        owner.state = owner.state.copy(isLoading = false, error = it)
    }

}
