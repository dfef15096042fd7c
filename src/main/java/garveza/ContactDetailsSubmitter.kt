/*
 * Rebuilds the stored contact model with false as its first constructor argument, keeping both
 * phones and both emails, then stores it in a copy of the state.
 */
package garveza

import app.model.CheckConfirmedContactModel
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ContactDetailsSubmitter(private val presenter: GarveZaViewModel) : Function0<Unit> {

    override fun invoke() {
        val oldState = presenter.getState() as GarveZaViewState
        val currentContact = (presenter.getState() as GarveZaViewState).checkConfirmedContactModel
        // A null model stays null, and the copy then stores null for the contact.
        val updatedContact = currentContact?.let {
            CheckConfirmedContactModel(
                false,
                it.phone,
                it.secondaryPhone,
                it.email,
                it.secondaryEmail
            )
        }
        presenter.state = oldState.copy(
            checkConfirmedContactModel = updatedContact
        )
    }
}
