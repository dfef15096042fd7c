/*
 * Draws a full-width card with a dark rounded background, a circular illustration next to a white
 * title and lighter body text, and a full-width large button underneath. The caller's onClick
 * fires only from that button, because the card itself has no click handling. Colors, the corner
 * radius and the typography are read from composition locals at composition time, so the card's
 * look follows whichever theme provides those locals.
 */
package app.help

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.ui.button.ButtonModel
import app.ui.button.Button
import ui.theme.BorderLocals
import ui.theme.CustomColorsLocal.LocalCustomColors
import ui.theme.TypographyLocal.LocalTypography
import app.theme.BrushToken
import app.theme.GradientToken
import app.theme.SizeToken

@Composable
fun NeedHelpCard(onClick: () -> Unit) {
    // Background comes before padding in the chain, so the dark rounded fill covers the 16dp inset
    // as well as the content inside it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = LocalCustomColors.current.primary.primaryDark,
                shape = RoundedCornerShape(BorderLocals.LocalBorderRadius.current.radiusMedium)
            )
            .padding(16.dp)
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Modifier order matters here: the image is sized to an 88dp square, then clipped to a
            // circle, then given a white circular background behind any transparent pixels. Crop
            // fills the square while keeping the aspect ratio and trims the overflow. A null
            // description marks the image as decorative.
            Image(
                painter = painterResource(id = R.drawable.img_faq_liberty),
                contentDescription = null,
                modifier = Modifier
                    .size(88.dp)
                    .clip(CircleShape)
                    .background(LocalCustomColors.current.neutral.neutralWhite, CircleShape),
                contentScale = ContentScale.Crop
            )

            // The spacer is a 16dp square and works as a horizontal gap in the Row; its height
            // does not change the row, because the 88dp image is taller.
            Spacer(modifier = Modifier.size(16.dp))

            Column {
                Text(
                    text = stringResource(id = R.string.need_help_card_title),
                    style = LocalTypography.current.title.bodyDefault.copy(
                        color = LocalCustomColors.current.neutral.neutralWhite
                    )
                )
                // The body uses the light primary color rather than white, so it stands apart from
                // the title above it.
                Text(
                    text = stringResource(id = R.string.need_help_card_text),
                    style = LocalTypography.current.body.bodyMedium.copy(
                        color = LocalCustomColors.current.primary.primaryLight
                    )
                )
            }
        }

        // This is the only element that calls onClick, through a lambda that forwards the call.
        // The 16dp top padding separates the button from the image row.
        Button(
            model = ButtonModel(
                modifier = Modifier
                    .padding(top = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(id = R.string.need_help_card_button_text),
                onClick = { onClick() },
                iconLeft = null,
                buttonTypeState = BrushToken.SolidBrush(GradientToken.Vertical),
                sizeState = SizeToken.Large
            )
        )
    }
}
