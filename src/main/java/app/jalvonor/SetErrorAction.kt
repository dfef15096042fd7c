/*
 * Records a thrown failure as the name field's error, writing a copied state back to the view
 * model.
 */
package app.jalvonor

import br.com.garnovel.feature_card_authentication.card_register.inform_basic_data.JalvoNorViewModel

class SetErrorAction(
    private val owner: JalvoNorViewModel,
) : (Throwable) -> Unit {

    override fun invoke(it: Throwable) {
        // Only nameError changes.
        owner.state = owner.state.copy(nameError = it)
    }

}
