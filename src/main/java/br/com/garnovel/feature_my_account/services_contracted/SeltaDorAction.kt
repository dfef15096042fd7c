/*
 * Routes a tap by the first entry of the paged service snapshot: an unavailable service shows a
 * bottom-sheet dialog cached on the fragment, while anything else runs the view model's lookup use
 * case for the premium-truck solicitation flow, with ErrorRelay and UserSelectionHandler reporting
 * back to the view model.
 */
package br.com.garnovel.feature_my_account.services_contracted

import androidx.paging.compose.LazyPagingItems
import app.services.ServiceItemsModel
import app.viewmodel3.SeltaDorDialog
import app.fragments.showDialogOnce
import app.userdata.UserFlow
import app.onboarding.GetRegisterFlowUseCase
import app.services2.DismissBottomSheetAction
import app.services2.ErrorRelay
import app.services2.UserSelectionHandler

class SeltaDorAction(
    private val items: LazyPagingItems<ServiceItemsModel>,
    private val fragment: BaseServiceListFragment
) : () -> Unit {

    override fun invoke() {
        val service = items.itemSnapshotList.firstOrNull()
        // An unavailable service shows the bottom sheet instead of starting the request flow.
        if (service != null && !service.serviceAvailability) {
            // The dialog and its dismiss action are built once and kept on the fragment, so later
            // taps reuse the same instance.
            if (fragment.bottomSheet == null) {
                val onDismissEvent = DismissBottomSheetAction(fragment)
                val dialog = SeltaDorDialog()
                dialog.onDismissAction = onDismissEvent
                fragment.bottomSheet = dialog
            }
            val dialog = fragment.bottomSheet
            if (dialog != null) {
                dialog.showDialogOnce(fragment)
            }
            return
        }

        // An empty snapshot or a not-yet-loaded first placeholder also lands here, because a null
        // item skips the unavailable branch.
        val viewModel = fragment.viewModel
        viewModel.lookupUseCase.execute(
            GetRegisterFlowUseCase.Params(UserFlow.PREMIUM_TRUCK_SOLICITATION, false),
            ErrorRelay(viewModel),
            UserSelectionHandler(viewModel)
        )
    }
}
