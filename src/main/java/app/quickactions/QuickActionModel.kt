package app.quickactions

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

/**
 * One shortcut card of a quick-action list: its icon, its title, the action id handed to the
 * listener on click, and whether it shows the "new" mark. hasNotification shows the notification
 * dot.
 */
data class QuickActionModel(
    @DrawableRes val iconRes: Int,
    @StringRes val titleRes: Int,
    val action: Int,
    val isNew: Boolean,
    var hasNotification: Boolean = false
)
