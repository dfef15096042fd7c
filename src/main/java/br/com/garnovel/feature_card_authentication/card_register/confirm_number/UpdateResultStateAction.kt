/*
 * In one state copy, saves the update response into updatePersonModel and clears isLoading, ending
 * the loading that ShowLoadingStateAction started.
 */
package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import app.api.model.UpdatePersonDataResponse

class UpdateResultStateAction(private val store: ConfirmNumberViewModel) : (UpdatePersonDataResponse) -> Unit {

    override fun invoke(it: UpdatePersonDataResponse) {
        store.state = store.state.copy(
            updatePersonModel = it,
            isLoading = false,
        )
    }
}
