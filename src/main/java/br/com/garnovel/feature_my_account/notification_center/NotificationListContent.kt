/*
 * Renders grouped notifications as sections in list order, each with a date title followed by one
 * item per notification, then a 24 dp bottom gap. An empty group instead reports
 * CloseMessageCenter once and draws the shared empty content. Item clicks reach
 * onNotificationClick through screen.NotificationItem. The first group's title gets the darkest
 * primary background only when no header is shown; every other title uses gray4.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.format.DateUtils
import app.messagecenter.MessageCenterModel
import app.theme2.AppColorsLocal
import java.util.Calendar

internal class NotificationListContent(
    private val groupedNotifications: List<List<MessageCenterModel>>,
    private val onNotificationClick: (NotificationCenterAction) -> Unit,
    private val screen: NotificationCenterHomeScreen,
    private val showHeader: Boolean
) {
    @Composable
    fun ColumnScope.Layout() {
        groupedNotifications.forEachIndexed { index, notifications ->
            if (notifications.isEmpty()) {
                // An empty group both reports CloseMessageCenter and draws the empty state. The
                // callback runs once when the empty group enters composition.
                LaunchedEffect(Unit) {
                    onNotificationClick(NotificationCenterAction.CloseMessageCenter)
                }
                NotificationCenterComposables.emptyContent(this)
            } else {
                screen.run {
                    // The title date comes from the group's first item; if that timestamp is null,
                    // the whole group, items included, is skipped.
                    val dateFirst = notifications.firstOrNull()?.sentTimestamp
                    dateFirst?.let { date ->

                        val now = DateUtils.now()
                        val dateNow = DateUtils.format(now)
                        val calendar = Calendar.getInstance()
                        calendar.time = now
                        // Titles are matched by comparing formatted strings, so Hoje or Ontem
                        // appear only when DateUtils.format gives the same text for the item date
                        // as for now, or for now minus one calendar day.
                        calendar.add(Calendar.DATE, -1)
                        val dateYesterday = DateUtils.format(calendar.time)

                        // Group header: today, yesterday or the formatted date without dots
                        val title =
                            when (DateUtils.format(date)) {
                                dateNow -> "Hoje"
                                dateYesterday -> "Ontem"
                                else -> DateUtils.format(date).replace(".", "")
                            }

                        val backgroundTitleColor =
                            if (index == 0 && !showHeader) {
                                AppColorsLocal.LocalAppColors.current.primary.darkest
                            } else {
                                AppColorsLocal.LocalAppColors.current.neutral.gray4
                            }

                        NotificationTitleItem(title, backgroundTitleColor)
                        notifications.forEach { item ->
                            screen.NotificationItem(item, onNotificationClick)
                        }
                    }
                }
            }
        }
        // This spacer is added once after all groups, even when every group is empty or the list
        // has no groups.
        Spacer(Modifier.height(24.dp))
    }
}
