/*
 * Lays out a full-width rounded box with an information icon and the message side by side, taking
 * colors and type from the theme locals.
 */
package app.sytarex.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

/**
 * A notice box: an information icon beside the message, on a light background.
 */
@Composable
fun WarningText(message: String, modifier: Modifier = Modifier) {
    // The background comes before the padding, so the 16dp inset lies inside the rounded gray box.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.neutral.gray4, RoundedCornerShape(8.dp))
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon is decorative, with no content description; it is 24dp and tinted with the
        // brand's medium color.
        Icon(
            painter = painterResource(R.drawable.icon_outline_circle_information),
            contentDescription = null,
            modifier = Modifier.size(24.dp),
            tint = AppColorsLocal.current.brandPrimary.medium
        )
        Spacer(modifier = Modifier.width(8.dp))
        // The text has no weight and takes the width left after the icon and spacer.
        Text(
            text = message,
            style = AppTypographyLocal.current.regular.size14.copy(color = AppColorsLocal.current.neutral.gray1)
        )
    }
}
