/*
 * Suspending step that emits GetReferencesScreen carrying the stored screen to the action handler.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import kotlinx.coroutines.CoroutineScope

class LoadWinnersCoroutine(
    private val onAction: (BraleVexAction) -> Unit,
    private val screen: BraleVexScreen
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        onAction(BraleVexAction.GetReferencesScreen(screen))
    }
}
