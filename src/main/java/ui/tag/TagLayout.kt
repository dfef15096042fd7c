/*
 * Draws a rounded pill with an optional leading icon and a line of text. Colors and text style
 * fall back to the app theme when they are not passed. The text comes from annotatedString when it
 * is given, otherwise from the plain text, which also serves as the icon's content description.
 */
package ui.tag

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import theme.LocalAppColors
import theme.LocalAppTypography

/*
 * A Tag layout
 *
 * @param iconLeft leading icon drawable res.
 * @param iconTint leading icon tint.
 * @param text Tag text.
 * @param annotatedString Text as an [AnnotatedString].
 * @param textColor Text color.
 * @param backgroundColor Background color.
 * @param textStyle Text style as a [TextStyle].
 */
@Composable
fun TagLayout(
    iconLeft: Int? = null,
    iconTint: Color? = null,
    text: String,
    annotatedString: AnnotatedString? = null,
    textColor: Color? = null,
    backgroundColor: Color = LocalAppColors.current.secondary.darkest,
    textStyle: TextStyle = LocalAppTypography.current.bold.size14,
) {
    // Clip comes before background so the fill is drawn inside the 24dp rounded corners; with the
    // order reversed the background would be painted as a square.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(24.dp))
            .background(backgroundColor),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // This spacer is added whether or not an icon is shown, so text without an icon starts 6dp
        // in (4dp here plus the text's 2dp start padding), with 8dp on the end.
        Spacer(modifier = Modifier.width(4.dp))
        // A null tint becomes Color.Unspecified, which leaves the drawable's own colors untouched.
        if (iconLeft != null) {
            Icon(
                painter = painterResource(id = iconLeft),
                contentDescription = text,
                modifier = Modifier.size(18.dp),
                tint = iconTint ?: Color.Unspecified
            )
        }
        // This shadows the text parameter, and an annotatedString wins when both are given.
        val text = annotatedString ?: buildAnnotatedString { append(text) }
        Text(
            text = text,
            style = textStyle.copy(
                color = textColor ?: LocalAppColors.current.secondary.lightest,
                textAlign = TextAlign.Center
            ),
            modifier = Modifier
                .padding(
                    start = 2.dp,
                    end = 8.dp
                )
                .padding(vertical = 2.dp)
        )
    }
}
