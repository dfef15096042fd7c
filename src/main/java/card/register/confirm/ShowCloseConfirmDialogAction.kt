/*
 * Moves the confirm-data state to full progress in the adapted card request flow, and installs a
 * close handler that dismisses the presenter's navigation as a bottom sheet.
 */
package card.register.confirm

import app.cardregister.view.BottomSheetController
import br.com.garnovel.feature_card_authentication.card_register.confirm_data.ConfirmDataPresenter

internal class ShowCloseConfirmDialogAction(
    private val confirmData: ConfirmDataPresenter,
) : () -> Unit {
    /**
     * The cast runs only when close is pressed, so navigation must be a BottomSheetController by
     * then or the cast throws.
     */
    override fun invoke() = confirmData.setState {
        copy(
            progress = 100,
            onClosePressed = {
                (confirmData.navigation as BottomSheetController).dismiss()
            },
            isRequestCardAdaptedFlow = true
        )
    }
}
