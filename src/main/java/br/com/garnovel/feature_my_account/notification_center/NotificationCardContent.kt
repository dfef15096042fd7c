/*
 * Draws one card: a 16 dp top gap, then a column padded 40 dp on each side that holds the
 * NotificationActionsContent layout, then a divider. screen and onDismiss are passed straight
 * through. Layout is a ColumnScope extension, so it must be called inside a column.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.layout.GarnovelColumn
import divider.HavanDivider

internal class NotificationCardContent(
    private val screen: NotificationCenterHomeScreen,
    private val onDismiss: (NotificationCenterAction) -> Unit
) {
    @Composable
    fun ColumnScope.Layout() {
        screen.run {
            Spacer(
                Modifier.height(16.dp)
            )
            GarnovelColumn(
                modifier = Modifier.padding(horizontal = 40.dp),
                content = { with(NotificationActionsContent(screen, onDismiss)) { Layout() } }
            )
            HavanDivider()
        }
    }
}
