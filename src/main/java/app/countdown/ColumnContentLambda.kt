package app.countdown

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Column content: an image, a title and a message between two flexible spacers.
 */
class ColumnContentLambda(
    private val titleResId: Int,
    private val flags: Int,
    private val title: AnnotatedString,
    private val message: AnnotatedString
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        with(columnScope) {
            Spacer(Modifier.height(40.dp))

            // Paired with the identical weight at the end, so both flexible spacers take the
            // same share.
            Spacer(Modifier.weight(1.0f, true))

            Image(painter = painterResource(titleResId), contentDescription = null)

            // 16 dp separates image and title; 8 dp separates title and message.
            Spacer(Modifier.height(16.dp))

            Text(
                text = title,
                modifier = Modifier.fillMaxWidth(1.0f),
                color = AppColorsLocal.current.neutral.gray1,
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.current.extraBold.size20
            )

            Spacer(Modifier.height(8.dp))

            Text(
                text = message,
                modifier = Modifier.fillMaxWidth(1.0f),
                color = AppColorsLocal.current.neutral.gray2,
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.current.regular.size16
            )

            Spacer(Modifier.weight(1.0f, true))
        }
    }
}
