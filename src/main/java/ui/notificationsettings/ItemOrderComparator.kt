/*
 * Orders notification settings models by ascending id with compareValues; the view model uses it
 * to sort its settings list.
 */
package ui.notificationsettings

import app.messagecenter.NotificationSettingsModel

internal class ItemOrderComparator : Comparator<NotificationSettingsModel> {
    override fun compare(a: NotificationSettingsModel, b: NotificationSettingsModel): Int {
        return compareValues(a.id, b.id)
    }
}
