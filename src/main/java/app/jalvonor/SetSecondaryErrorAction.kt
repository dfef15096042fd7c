/*
 * Records a thrown failure as the email field's error, writing a copied state back to the view
 * model.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetSecondaryErrorAction(
    private val owner: JalvoNorViewModel,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only emailError changes; SetTitleAction clears it again.
        owner.state = owner.state.copy(emailError = it)
    }

}
