/*
 * Renders a rounded pill badge for a TicketStatus, picking background color, icon, icon padding
 * and label from the status with separate when expressions. AVAILABLE and WAITING_START share the
 * brand color and check icon, and every other status gets the close icon. Icon and text are tinted
 * gray5 whatever the status, and colors and typography come from the AppColorsLocal and
 * AppTypographyLocal composition locals.
 */
package app.situation

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.addresses.TicketStatus
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

@Composable
fun SituationTag(serviceSituationEnum: TicketStatus) {
    // This when has no else, so a new TicketStatus value stops compiling here until it gets a
    // color, while the icon and padding whens below fall back to else and treat it like a negative
    // status.
    val backgroundColor = when (serviceSituationEnum) {
        TicketStatus.AVAILABLE,
        TicketStatus.WAITING_START -> AppColorsLocal.current.brandSecondary.medium
        TicketStatus.OVERDUE,
        TicketStatus.CANCELLED -> AppColorsLocal.current.two.tone2
        TicketStatus.USED,
        TicketStatus.UNKNOWN -> AppColorsLocal.current.neutral.gray2
    }

    // RoundedCornerShape(24) with an Int is a percent of the smaller side, not 24 dp; elevation 0
    // keeps the card flat with no shadow.
    Card(
        shape = RoundedCornerShape(24),
        backgroundColor = backgroundColor,
        elevation = 0.dp
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(
                    when (serviceSituationEnum) {
                        TicketStatus.AVAILABLE,
                        TicketStatus.WAITING_START -> R.drawable.icon_outline_check_cicle_white
                        else -> R.drawable.icon_outline_close_circle
                    }
                ),
                contentDescription = null,
                modifier = Modifier
                    .size(20.dp)
                    .padding(
                        when (serviceSituationEnum) {
                            // The close icon gets a 2 dp inset inside the same 20 dp box, so it
                            // draws in 20 − 2×2 = 16 dp and looks smaller than the check icon.
                            TicketStatus.AVAILABLE,
                            TicketStatus.WAITING_START -> 0.dp
                            else -> 2.dp
                        }
                    ),
                tint = AppColorsLocal.current.neutral.gray5
            )

            // The 8 dp end padding keeps the text off the card's right edge; the icon has no start
            // padding, so it sits against the left edge.
            Text(
                text = stringResource(
                    when (serviceSituationEnum) {
                        TicketStatus.AVAILABLE -> R.string.validity_status_available
                        TicketStatus.WAITING_START -> R.string.waiting_availability
                        TicketStatus.OVERDUE -> R.string.overdue
                        TicketStatus.CANCELLED -> R.string.orders_card_status_cancelled
                        // USED and UNKNOWN share the same label, icon and gray background, so
                        // they look identical on the badge.
                        TicketStatus.USED,
                        TicketStatus.UNKNOWN -> R.string.used
                    }
                ),
                modifier = Modifier.padding(end = 8.dp),
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray5)
            )
        }
    }
}
