/*
 * Draws one paragraph on the premium protection screen: a description string in the regular
 * size-14 style, followed by the value string in the extra-bold font at the same size.
 */
package ralvirix

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.base_feature.fragments.premium_protection.RalviRixFragment
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.theme2.ExtraBoldTypography
import theme.AppFonts

class ValueDescriptionContent(val fragment: RalviRixFragment) {
  @Composable
  operator fun invoke() {
    Text(
      modifier = Modifier.padding(horizontal = 16.dp),
      style = AppTypographyLocal.current.regular.size14.copy(
        color = AppColorsLocal.current.primary.main
      ),
      text = buildAnnotatedString {
        // Both parts are built into one annotated string, so they share a single Text and wrap
        // together as one paragraph.
        append(stringResource(R.string.premium_protection_value_description))
        // Only the font size and font family are overridden, so the value keeps the paragraph's
        // primary.main color.
        withStyle(
          style = SpanStyle(
            fontSize = ExtraBoldTypography.size14.fontSize,
            fontFamily = AppFonts.extraBold
          )
        ) {
          // The separating space is appended inside the styled span, so it also takes the
          // extra-bold font.
          append(" " + fragment.getString(R.string.premium_protection_value))
        }
      }
    )
  }
}
