/*
 * Records a thrown failure as the gender field's error, replacing the view model state with an
 * updated copy.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetDetailErrorAction(
    private val owner: JalvoNorViewModel,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only genderError changes; SetSubtitleAction clears it again.
        owner.state = owner.state.copy(genderError = it)
    }

}
