/*
 * Defines the closed set of screen actions, each carrying only the data its handleAction branch
 * copies into state or hands to navigation or the picker factory.
 */
package inactivate.card

import br.com.garnovel.feature_card.inactivate_card.screens.onboarding.TorneLorOnboardingScreen
import app.listpicker.ProfileField

/**
 * Actions read by TorneLorViewModel.handleAction, one branch for each subtype.
 */
sealed class TorneLorAction {
    object Load : TorneLorAction()
    object NavigateToInactiveCard : TorneLorAction()

    data class UpdateDescription(
        val description: String
    ) : TorneLorAction()

    /**
     * The reason defaults to null, so callers may omit it.
     */
    data class UpdateReason(val reason: String? = null) : TorneLorAction()

    data class UpdateReasonSelected(
        val reasonSelected: String,
        val idReasonSelected: Int,
    ) : TorneLorAction()

    /**
     * onItemSelected is a position, used as the picker's pre-selected item.
     */
    data class ShowBottomSheet(
        val list: List<String>,
        val inputType: ProfileField = ProfileField.REASON,
        val onItemSelected: Int,
        val onClick: (Int, String) -> Unit,
        val screen: TorneLorOnboardingScreen
    ) : TorneLorAction()

    object Back : TorneLorAction()
}
