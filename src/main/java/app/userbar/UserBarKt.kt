/*
 * Draws a full-width bar. On the left are the user's avatar, name and a balance link, and on the
 * right a notification icon with a count badge. The left group takes the remaining width. While
 * isLoading is true, its name text is blank, the balance link is removed and user taps are dropped
 * through ClickIfEnabled. Each tap target is built inside composed so a remembered interaction
 * source can be created there, and each has no indication.
 */
package app.userbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.shimmer.shimmerModifier
import app.theme2.getAppColors
import app.theme2.getAppTypography
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

/**
 * These no-op objects serve as parameter defaults, so a caller can leave out any of the three
 * handlers.
 */
private object EmptyCallbackA : () -> Unit { override fun invoke() {} }

private object EmptyCallbackB : () -> Unit { override fun invoke() {} }

private object EmptyCallbackC : () -> Unit { override fun invoke() {} }

/**
 * notificationCount defaults to 0, which hides the badge, and isLoading defaults to false, so the
 * bar starts interactive.
 */
@Suppress("LongMethod")
@Composable
fun UserBar(
    userName: String,
    notificationCount: Int = 0,
    avatarName: String = "",
    onUserClick: () -> Unit = EmptyCallbackA,
    onNotificationClick: () -> Unit =  EmptyCallbackB,
    onBalanceClick: () -> Unit =  EmptyCallbackC,
    isLoading: Boolean = false
) {
    // The weighted user group comes first and the notification box last, so the box keeps its own
    // size and the user group fills the rest.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        modifier = Modifier
            .fillMaxWidth()
            .background(getAppColors().primary.light)
    ) {
        // Clickable without ripple indication
        Row(
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .weight(1f)
                .composed {
                    // isLoading is passed as the ClickIfEnabled flag, so onUserClick fires only
                    // when not loading.
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = ClickIfEnabled(onUserClick, isLoading)
                    )
                }
        ) {
            // The same local drawable is shown while the avatar loads and when loading fails. Crop
            // fills the 40dp circle.
            AsyncImage(
                model = avatarName,
                contentDescription = stringResource(R.string.avatar_image_description),
                modifier = Modifier
                    .padding(start = 16.dp, top = 16.dp, bottom = 16.dp)
                    .clip(CircleShape)
                    .size(40.dp),
                error = painterResource(id = R.drawable.small_avatar_light_no_gender),
                placeholder = painterResource(id = R.drawable.small_avatar_light_no_gender),
                contentScale = ContentScale.Crop
            )
            // The minimum width keeps this area from collapsing while the name text is empty
            // during loading.
            Column(
                modifier = Modifier.padding(horizontal = 8.dp).widthIn(min = 120.dp)
                    .shimmerModifier(isLoading)
            ) {
                Text(
                    text = if (isLoading) "" else userName,
                    maxLines = 1,
                    style = getAppTypography().bold.size16.copy(color = getAppColors().one.main)
                )
                // The balance link is left out during loading, so onBalanceClick cannot fire then.
                if (!isLoading) {
                    Row(
                        verticalAlignment = Alignment.CenterVertically,
                        modifier = Modifier.composed {
                            // ArrowClickHandler makes no loading check of its own; this row exists
                            // only when not loading.
                            clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = ArrowClickHandler(onBalanceClick)
                            )
                        }
                    ) {
                        Text(
                            text = stringResource(R.string.garnovel_balance),
                            style = getAppTypography().regular.size14.copy(color = getAppColors().primary.dark)
                        )
                        Spacer(modifier = Modifier.width(4.dp))
                        Icon(
                            painter = painterResource(id = R.drawable.icon_outline_arrow_right_small),
                            contentDescription = stringResource(R.string.garnovel_balance),
                            tint = getAppColors().neutral.gray2
                        )
                    }
                }
            }
        }
        // Box stacks its children from the top-start corner, so the badge is drawn over the bell
        // icon rather than beside it.
        Box(
            modifier = Modifier.padding(end = 24.dp)
        ) {
            // Only the icon is clickable, and unlike the user group its handler has no loading
            // check.
            Image(
                painter = painterResource(id = R.drawable.icon_solid_notification),
                contentDescription = stringResource(R.string.icon_notification),
                modifier = Modifier.padding(start = 16.dp).composed {
                    clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        onClick = NotificationClickHandler(onNotificationClick)
                    )
                }
            )
            // A count of zero or less shows no badge.
            if (notificationCount > 0) {
                // The digit count is checked: 42 shows "42" and 999 shows "999". 1000 has four
                // characters, so it shows the icon_notification_value_add string formatted with
                // 999.
                Text(
                    text = if (notificationCount.toString().length > 3) stringResource(
                        R.string.icon_notification_value_add,
                        999
                    ) else notificationCount.toString(),
                    modifier = Modifier
                        .padding(start = 14.dp)
                        .background(getAppColors().secondary.medium, RoundedCornerShape(16.dp))
                        .padding(horizontal = 4.dp, vertical = 2.dp),
                    style = getAppTypography().bold.size12.copy(color = getAppColors().one.main)
                )
            }
        }
    }

}
