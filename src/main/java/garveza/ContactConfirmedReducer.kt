/*
 * Merges a confirmed-contact result into the presenter's GarveZaViewState, turning loading off and
 * recording whether any phone or any email is present.
 */
package garveza

import app.model.CheckConfirmedContactModel
import br.com.garnovel.feature_card_authentication.common.fragments.receivement_code.select_receive_code.GarveZaViewModel
import kotlin.Unit

class ContactConfirmedReducer(private val presenter: GarveZaViewModel) :
    Function1<CheckConfirmedContactModel, Unit> {

    override fun invoke(checkConfirmedContactModel: CheckConfirmedContactModel) {
        val state = presenter.getState() as GarveZaViewState

        presenter.state = state.copy(
            isLoading = false,
            checkConfirmedContactModel = checkConfirmedContactModel,
            hasPhone = !checkConfirmedContactModel.phone.isBlank() or !checkConfirmedContactModel.secondaryPhone.isBlank(),
            hasEmail = !checkConfirmedContactModel.email.isBlank() or !checkConfirmedContactModel.secondaryEmail.isBlank()
        )
    }
}
