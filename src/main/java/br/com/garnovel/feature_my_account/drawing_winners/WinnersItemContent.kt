/*
 * Renders the winners list with its service selection, then the date action buttons, then a 24 dp
 * gap, using empty or null fallbacks when the state or winners are missing.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.bralevex.BraleVexViewState
import app.luckynumber.LuckyNumberInfoModel

class WinnersItemContent(
    private val screen: BraleVexScreen,
    private val winners: List<LuckyNumberInfoModel>?,
    private val onAction: (BraleVexAction) -> Unit,
    private val state: BraleVexViewState?,
    private val defaultItemSelected: Int
) {
    @Composable
    operator fun invoke() {
        // remember(onAction) keeps the same adapter across recompositions while onAction stays the
        // same.
        screen.WinnersList(
            winners ?: emptyList(),
            remember(onAction) { IntegerActionAdapter(onAction) },
            onAction,
            state?.serviceList,
            state?.itemSelected ?: defaultItemSelected,
            state?.serviceType
        )
        // The buttons' callback clears the tab list flag and then opens the date picker.
        screen.ActionButtons(
            remember(onAction) { EmitRetryAction(onAction) },
            state?.date,
            state?.monthName.orEmpty()
        )
        Spacer(Modifier.height(24.dp))
    }
}
