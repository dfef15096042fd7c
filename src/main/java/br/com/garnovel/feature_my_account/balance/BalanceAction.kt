/*
 * Lists the actions a balance screen can dispatch; all but one are singletons carrying no data.
 */
package br.com.garnovel.feature_my_account.balance

sealed class BalanceAction {
    object ReloadAction : BalanceAction()
    object ShowFeedbackAction : BalanceAction()
    object BackAction : BalanceAction()
    object CloseAction : BalanceAction()
    object LoadAction : BalanceAction()
    object LoadPagingAction : BalanceAction()
    /**
     * Carries the screen to show the dialog on and the dialog's title.
     */
    data class OpenBottomSheet(
        val screen: BalanceExtractScreen,
        val typeDocument: String,
    ) : BalanceAction()
}
