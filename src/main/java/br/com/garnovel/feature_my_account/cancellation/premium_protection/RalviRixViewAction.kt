package br.com.garnovel.feature_my_account.cancellation.premium_protection

/**
 * Every subclass must be handled by CancelRalviRixViewModel.handleAction, whose when has no else
 * branch.
 */
sealed class RalviRixViewAction {
    /**
     * Send this before any action that reads state.screen (arguments, strings).
     */
    data class GetReferenceScreen(
        val screen: ConfirmCancelRalviRixScreen
    ) : RalviRixViewAction()

    /**
     * Reads the service and cancellation reason ids from the screen's arguments.
     */
    object InitialLoad : RalviRixViewAction()

    data class UpdateChecked(val checked: Boolean) : RalviRixViewAction()

    data class CancelRalviRixView(
        val idService: Long?,
        val idCancellationReason: Int?
    ) : RalviRixViewAction()

    object NavigateBack : RalviRixViewAction()
}
