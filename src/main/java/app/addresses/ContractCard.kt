/*
 * Renders one contracted service as a bordered, clickable card. The top row shows an image or
 * icon, the kind and title, and the situation tag at the end. Below it come the plan (when
 * present), the hiring date and a "see details" label. All values are passed in, and the card
 * keeps no state.
 */
package app.addresses

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.situation.SituationTag
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

/**
 * Card of one contracted service: its icon (or the product's picture at [serviceName], a URL),
 * title, kind, plan, situation and hiring date; a click on the card opens its details.
 */
@Composable
fun ContractCard(
    title: String,
    serviceName: String?,
    planName: String,
    serviceType: String,
    serviceStatus: TicketStatus,
    onClick: () -> Unit,
    icon: Int,
    hiringDate: String
) {
    // The click modifier sits on the whole Surface after the bottom padding, so the 16 dp gap
    // under the card is not clickable.
    Surface(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .clickable { onClick() },
        shape = RoundedCornerShape(8.dp),
        color = AppColorsLocal.current.neutral.gray5,
        border = BorderStroke(1.5.dp, AppColorsLocal.current.primary.dark)
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // A null or empty serviceName shows the drawable icon in its own size. Otherwise
                // the URL loads into a 48 dp image, and the same icon is shown if loading fails.
                if (serviceName.isNullOrEmpty()) {
                    Icon(
                        painter = painterResource(icon),
                        contentDescription = null,
                        tint = Color.Unspecified
                    )
                } else {
                    AsyncImage(
                        model = serviceName,
                        contentDescription = null,
                        modifier = Modifier.size(48.dp),
                        error = painterResource(icon)
                    )
                }
                // The weight lets the text column take all spare width, which pushes SituationTag
                // to the row's end.
                Column(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                ) {
                    Text(
                        text = serviceType,
                        style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2)
                    )
                    Text(
                        text = title,
                        style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.neutral.gray1)
                    )
                }
                SituationTag(serviceStatus)
            }
            // An empty plan name drops both the text and its spacer, so no extra gap is left.
            if (planName.isNotEmpty()) {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = planName,
                    style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray1)
                )
            }
            Spacer(modifier = Modifier.height(8.dp))
            // The hiring date string is inserted as an argument into the localized template.
            Text(
                text = stringResource(R.string.contract_card_hiring_date, hiringDate),
                style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray2)
            )
            Spacer(modifier = Modifier.height(8.dp))
            // This "see details" text only labels the card; taps on it are handled by the
            // Surface's click.
            Text(
                text = stringResource(R.string.see_details),
                style = AppTypographyLocal.current.bold.size14.copy(color = AppColorsLocal.current.primary.medium)
            )
        }
    }
}
