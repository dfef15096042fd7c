package accountsettings

import app.fragments.postSuccess
import data.search.SearchSituationDataModel

/**
 * Posts the card situation found for [cpf] (the user that fetchData looked up) to the profile
 * state.
 */
class UserDataUpdateAction(
    private val viewModel: UserSettingsViewModel,
    val cpf: String
) : (SearchSituationDataModel) -> Unit {
    override fun invoke(situation: SearchSituationDataModel) {
        postSuccess(viewModel.profileState, situation)
    }
}
