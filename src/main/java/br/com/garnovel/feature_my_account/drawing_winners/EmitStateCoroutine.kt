/*
 * Suspending step that emits GetLuckyNumberList, built from the state's service type and both
 * components of its date, then GetMonthName from the date's first component.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import app.bralevex.BraleVexViewState
import kotlinx.coroutines.CoroutineScope
import app.util.toIntOrZero

class EmitStateCoroutine(
    private val onAction: (BraleVexAction) -> Unit,
    private val state: BraleVexViewState?
) {
    suspend operator fun invoke(coroutineScope: CoroutineScope) {
        // A null state or date leaves these values null before toIntOrZero converts them.
        onAction(
            BraleVexAction.GetLuckyNumberList(
                state?.serviceType,
                state?.date?.first.toIntOrZero(),
                state?.date?.second.toIntOrZero()
            )
        )
        onAction(BraleVexAction.GetMonthName(state?.date?.first.toIntOrZero()))
    }
}
