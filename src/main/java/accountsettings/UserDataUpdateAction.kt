package accountsettings

import app.fragments.postSuccess
import app.status.ProcessStatus
import data.search.SearchSituationDataModel

/**
 * Keeps the card situation found for [cpf] in the view model's user data and posts the lookup's
 * result to the profile state.
 */
class UserDataUpdateAction(
    private val viewModel: UserSettingsViewModel,
    private val cpf: String
) : (SearchSituationDataModel) -> Unit {
    override fun invoke(situation: SearchSituationDataModel) {
        if (viewModel.userDataModel.cpf == cpf) {
            viewModel.userDataModel.cardSituation = situation.situationCode ?: ProcessStatus.NONE
        }
        postSuccess(viewModel.profileState, situation)
    }
}
