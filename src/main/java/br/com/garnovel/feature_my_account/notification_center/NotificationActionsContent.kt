/*
 * Draws the notification prompt: a row with a tinted notification icon beside the shared no-config
 * content, then a row holding a yes button and a no-thanks text button, with 16 dp gaps around it.
 * Yes runs ReleaseOrientationAction on the screen, which locks portrait and checks permissions.
 * No-thanks wraps onDismiss in DismissAction, so the callback receives HideMessageCenter. Layout
 * is an extension on ColumnScope, so it can only be called inside a column.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import button.YButton
import app.layout.GarnovelColumn
import com.artech.eaplic.garnovel.R
import app.ui.button2.TextButton
import app.theme2.AppColorsLocal

internal class NotificationActionsContent(
    private val screen: NotificationCenterHomeScreen,
    private val onDismiss: (NotificationCenterAction) -> Unit
) {
    @Composable
    fun ColumnScope.Layout() {
        screen.run {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Image(
                    painter = painterResource(R.drawable.icon_solid_notification),
                    contentDescription = stringResource(R.string.icon_notification),
                    colorFilter = ColorFilter.tint(AppColorsLocal.LocalAppColors.current.primary.base),
                )
                Spacer(Modifier.width(12.dp))

                GarnovelColumn(content = NotificationCenterComposables.noConfigContent)
            }
            Spacer(Modifier.height(16.dp))

            Row(modifier = Modifier.fillMaxWidth()) {
                Spacer(Modifier.width(44.dp))
                Box(modifier = Modifier.width(77.dp)) {
                    // A new ReleaseOrientationAction is built on every recomposition, while the
                    // dismiss handler below is remembered.
                    YButton(
                        text = stringResource(R.string.yes_button),
                        enabled = true,
                        onClick = ReleaseOrientationAction(screen),
                    )
                }
                Spacer(Modifier.width(8.dp))

                // weight(1f) gives this box the row width left after the fixed 44, 77 and 8 dp
                // pieces (129 dp in all), and defaultMinSize asks for at least 90 dp of width.
                Box(
                    modifier = Modifier
                        .defaultMinSize(minWidth = 90.dp)
                        .weight(1f)
                ) {
                    // remember keyed on onDismiss keeps one DismissAction until the callback
                    // instance changes, so the button does not receive a new onClick on each
                    // recomposition.
                    TextButton(
                        text = stringResource(R.string.no_thanks),
                        onClick = remember(onDismiss) { DismissAction(onDismiss) },
                    )
                }
            }
            Spacer(Modifier.height(16.dp))
        }
    }
}
