/*
 * Draws a banner with 4 dp rounded corners on the brand secondary color, holding an information
 * icon followed by caller-supplied content in a horizontal row. Because the text slot is a
 * composable lambda, the caller controls its style and wrapping, while the row centers the icon
 * vertically against it.
 */
package app.ui.banner

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors

@Composable
fun InfoBanner(
  modifier: Modifier = Modifier,
  text: @Composable () -> Unit,
) {
  // The caller's modifier is applied only to this surface, so size and outer spacing set by
  // callers wrap the whole banner.
  Surface(
    modifier = modifier,
    shape = RoundedCornerShape(4.dp),
    color = LocalAppColors.current.brand.brandSecondary,
  ) {
    Row(
      modifier = Modifier.padding(horizontal = 4.dp),
      verticalAlignment = Alignment.CenterVertically,
    ) {
      // With a null content description, the icon is decorative and hidden from accessibility
      // services, so the text slot alone carries the message.
      Icon(
        painter = painterResource(com.artech.eaplic.garnovel.R.drawable.icon_solid_circle_information),
        contentDescription = null,
        modifier = Modifier.size(18.dp),
        tint = LocalAppColors.current.accentPalette.accent,
      )

      Spacer(modifier = Modifier.width(4.dp))

      text()
    }
  }
}
