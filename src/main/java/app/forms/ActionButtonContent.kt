/*
 * Renders a clickable text label from the edit string resource, styled with the theme's 14-size
 * regular typography in medium weight and the primary light colour, with medium horizontal
 * padding. A tap runs the optional onClick, and does nothing when it is null.
 */
package app.forms

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import app.theme2.LocalAppColors
import app.theme2.LocalAppDimensions
import app.theme2.LocalAppTypography
import com.artech.eaplic.garnovel.R

class ActionButtonContent(
    private val onClick: (() -> Unit)?
) {

    @Composable
    operator fun invoke() {
        val text = stringResource(R.string.edit)

        // remember(onClick) keeps one NullSafeCallback until onClick changes, so recomposition
        // does not hand clickable a new lambda. With a null onClick the text still takes taps, but
        // they do nothing.
        Text(
            text = text,
            style = LocalAppTypography.current.regular.size14.copy(
                color = LocalAppColors.current.primary.light,
                fontWeight = FontWeight.Medium
            ),
            modifier = Modifier
                .clickable(onClick = remember(onClick) { NullSafeCallback(onClick) })
                .padding(horizontal = LocalAppDimensions.current.paddingMedium)
        )
    }
}
