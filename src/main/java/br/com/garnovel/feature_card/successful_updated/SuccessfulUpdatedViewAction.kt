/*
 * Actions the success screen sends to its view model: two read the screen's arguments, and one
 * carries navigate-back data.
 */
package br.com.garnovel.feature_card.successful_updated

sealed class SuccessfulUpdatedViewAction {
    data class GetArguments(
        val screen: SuccessfulUpdatedScreen,
    ) : SuccessfulUpdatedViewAction()

    data class NavigateBackToInit(
        val sourceFragment: String,
        val flow: String,
    ) : SuccessfulUpdatedViewAction()
    data class SetNavigationResult(val screen: SuccessfulUpdatedScreen) : SuccessfulUpdatedViewAction()
}
