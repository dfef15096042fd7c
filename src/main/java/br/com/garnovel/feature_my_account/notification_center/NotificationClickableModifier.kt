/*
 * Builds a click modifier for a message row that reports the open and, when the message has a
 * non-blank deeplink, saves it and then sends NavigateBack.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import kotlin.Unit
import app.messagecenter.MessageCenterModel

internal fun NotificationCenterHomeScreen.notificationClickableModifier(
    item: MessageCenterModel,
    onEvent: (NotificationCenterAction) -> Unit,
) = Modifier.composed {
    clickable(
        interactionSource = remember { MutableInteractionSource() },
        indication = null,
    ) {
        // When getContext() returns null, the open is not tracked, but the deeplink steps below
        // still run.
        getContext()?.let {
            onEvent(NotificationCenterAction.TrackOpenMessage(it, item.id))
        }
        if (!item.deeplinkUrl.isNullOrBlank()) {
            onEvent(NotificationCenterAction.SaveUrl(item.deeplinkUrl ?: ""))
            onEvent(NotificationCenterAction.NavigateBack)
        }
    }
}
