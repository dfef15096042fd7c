/*
 * Defines the closed set of events the premium truck cancellation screen sends to its view model:
 * data classes carry a screen, a flag or ids, and objects mark events with no payload.
 */
package br.com.garnovel.feature_my_account.cancellation.premium_truck

/**
 * Every subclass must be handled by CancelSeltaDorViewModel.handleAction, whose when has no
 * else branch.
 */
sealed class CancelSeltaDorAction {
    /**
     * Stores the screen in state; later actions read strings and arguments through it, so this
     * should be sent first.
     */
    data class GetReferencesScreen(
        val screen: ConfirmCancelSeltaDorScreen
    ) : CancelSeltaDorAction()

    data class GetArgumentsCancelServiceView(
        val screen: ConfirmCancelSeltaDorScreen
    ) : CancelSeltaDorAction()

    data class UpdateTest(val isTest: Boolean) : CancelSeltaDorAction()
    data class CancelSeltaDorView(
        val idService: Long?,
        val idCancellationReason: Int?
    ) : CancelSeltaDorAction()
    object ShowTermsAndConditions : CancelSeltaDorAction()
    data class UpdateChecked(val checked: Boolean) : CancelSeltaDorAction()
    object ConfirmCancellation : CancelSeltaDorAction()
    object ShowSeltaDorInformation : CancelSeltaDorAction()
    object ShowHelp : CancelSeltaDorAction()
    object GoBack : CancelSeltaDorAction()
}
