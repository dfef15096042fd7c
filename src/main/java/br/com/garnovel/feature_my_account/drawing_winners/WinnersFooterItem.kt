/*
 * Empty-state list item that puts a 72 dp gap above the screen's EmptyState view, used when
 * winners is empty and showListWhenEmpty is false.
 */
package br.com.garnovel.feature_my_account.drawing_winners

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class WinnersFooterItem(
    private val screen: BraleVexScreen
) {
    @Composable
    operator fun invoke() {
        Spacer(Modifier.height(72.dp))
        screen.EmptyState()
    }
}
