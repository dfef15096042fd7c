/*
 * Shows a fixed overdue-notice block: a centered column holding a date line, a large amount, and a
 * localized interest note. The date and amount are literal text, so every caller sees the same
 * values.
 */
package app.overdue

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette
import app.theme2.RegularTypography
import app.theme2.SemiBoldTypography
import com.artech.eaplic.garnovel.R

object OverdueNoticeContent {

  /**
   * Stored as a parameterless composable lambda, so a caller invokes it inside its own
   * composition.
   */
  val content = @Composable {
    Column(horizontalAlignment = Alignment.CenterHorizontally) {
      // A 16dp top and 8dp bottom padding space this line from content above and from the amount
      // below.
      Text(
        text = "Vencimento 10 / 10 /2021",
        style = SemiBoldTypography.size14.copy(
          color = NeutralPalette.gray2),
        modifier = Modifier.padding(
          top = 16.dp,
          bottom = 8.dp),
        textAlign = TextAlign.Center)

      Text(
        text = "R$ 541.47",
        style = ExtraBoldTypography.size22.copy(
          color = PrimaryPalette.lightest),
        textAlign = TextAlign.Center)

      // This is the only text read from string resources. Its 16dp bottom padding closes the
      // block, matching the first line's top padding.
      Text(
        text = stringResource(R.string.overdue_notice_interest),
        modifier = Modifier.padding(
          bottom = 16.dp),
        style = RegularTypography.size12.copy(
          color = NeutralPalette.gray3),
        textAlign = TextAlign.Center)
    }
  }
}
