/*
 * Defines the fixed set of actions that InformBranchViewModel.onAction handles with one branch
 * each; most carry a single value that is copied into the view state, while GetClientLocation
 * carries a Context for the permission checks and the location lookup.
 */
package br.com.garnovel.feature_my_account.consult_price.inform_branch

import android.content.Context
import branch.BranchModel

sealed class InformBranchEvent {
    object ShowOnboarding : InformBranchEvent()
    data class ChangeHelpTipScreen(val value: Boolean) : InformBranchEvent()
    data class ChangeItemSelected(val index: Int) : InformBranchEvent()
    /**
     * When sent without an argument, bodyScreen becomes true.
     */
    data class ChangeBodyScreen(val value: Boolean = true) : InformBranchEvent()
    data class ChangeSearchInput(val value: String) : InformBranchEvent()
    data class SearchNearbyBranches(val searchInput: String) : InformBranchEvent()
    data class GetClientLocation(val context: Context) : InformBranchEvent()

    object ResetFilters : InformBranchEvent()
    data class DefineNavigation(val branch: BranchModel) : InformBranchEvent()
}
