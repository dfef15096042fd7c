/*
 * Draws one placeholder winner card with blank texts, the PREMIUM_TRUCK reward icon and a
 * do-nothing callback, followed by a 16 dp gap. LazyWinnersListContent shows three of these while
 * loading.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import insurance.query.ProductType

class SeltaDorHeaderItem(
    private val screen: BraleVexScreen
) {
    @Composable
    operator fun invoke() {
        screen.WinnerCard(
            "",
            "",
            "",
            screen.rewardIconRes(ProductType.PREMIUM_TRUCK),
            "",
            "",
            "",
            NoOpLambda,
            true
        )
        Spacer(Modifier.height(16.dp))
    }
}
