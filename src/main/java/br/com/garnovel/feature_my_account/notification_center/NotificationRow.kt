/*
 * Draws one message as a row. On the left is a 46 dp rounded badge whose icon, fill and tint
 * depend on the unread flag. On the right is a column with the subject and, when a sent time
 * formats, the time.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import kotlin.Unit
import app.layout.GarnovelColumn
import app.messagecenter.MessageCenterModel
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.format.DateUtils

private val NotificationRow: @Composable ColumnScope.(item: MessageCenterModel, unread: Boolean) -> Unit = { item, unread ->
    Row(verticalAlignment = Alignment.CenterVertically) {
        // Padding comes before size, so the 46 dp badge sits inside 14 dp of space above and
        // below. That gives the row at least 74 dp of height, and the background fills only the 46
        // dp square.
        Box(
            modifier = Modifier
                .padding(vertical = 14.dp)
                .size(46.dp)
                .background(
                    color = if (unread) AppColorsLocal.LocalAppColors.current.brandPrimary.light else AppColorsLocal.LocalAppColors.current.brandPrimary.medium,
                    shape = RoundedCornerShape(8.dp)
                ),
            contentAlignment = Alignment.Center
        ) {
            // An unread item gets a light brand fill, a medium brand tint and the shopping cart
            // icon. A read item gets a medium brand fill, a gray5 tint and the card icon, so the
            // tint always differs from its own background.
            Image(
                painter = painterResource(
                    id = if (unread) {
                        R.drawable.icon_outline_shopping_cart
                    } else {
                        R.drawable.icon_outline_card_02
                    }
                ),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                colorFilter = ColorFilter.tint(
                    if (unread) AppColorsLocal.LocalAppColors.current.brandPrimary.medium else AppColorsLocal.LocalAppColors.current.neutral.gray5
                )
            )
        }

        Spacer(modifier = Modifier.width(12.dp))

        // weight(1f) gives the text column all the width left after the 46 dp badge and the 12 dp
        // spacer, so a long subject wraps inside the row.
        GarnovelColumn(modifier = Modifier.weight(1f)) {
            // A null subject shows as empty text, keeping the row's layout.
            Text(
                text = item.subject.orEmpty(),
                style = AppTypographyLocal.LocalAppTypography.current.bold.size14
                    .copy(AppColorsLocal.LocalAppColors.current.brandPrimary.lightest) ,
            )

            Spacer(modifier = Modifier.height(4.dp))

            // Only the hour and minute are formatted, with the pattern HH:mm. A null timestamp, or
            // a null result from format, leaves date null.
            val date = item.sentTimestamp?.let {
                DateUtils.format(it, "HH:mm")
            }

            // Without a date the time line is left out, so the column holds just the subject and
            // the 4 dp spacer.
            if (date != null) {
                Text(
                    text = date,
                    style = AppTypographyLocal.LocalAppTypography.current.regular.size12
                        .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
                )
            }
        }
    }
}
