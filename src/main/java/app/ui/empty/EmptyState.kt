/*
 * Shows a centered empty-content column: a 72 by 70 dp illustration, a heading-styled title and an
 * optional description, separated by 16dp and 8dp spacers. Both texts use the theme's gray2.
 */
package app.ui.empty

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.layout.AppColumn
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * The description default formats a string resource with icon's text form and is only evaluated
 * when the caller omits description. iconDrawable defaults to an outlined cart drawable.
 */
@Composable
fun EmptyState(
    modifier: Modifier = Modifier,
    title: String,
    icon: Int? = null,
    iconDrawable: Int = R.drawable.icon_outline_cart_sad,
    description: String = stringResource(R.string.extract_empty_description, icon.toString()),
    showDescription: Boolean = true,
) {
    AppColumn(
        modifier = modifier,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // Unlike the title and description, the image has its own localized content description,
        // so accessibility services announce it.
        Image(
            painterResource(iconDrawable),
            contentDescription = stringResource(id = R.string.extract_empty_image_description),
            modifier = Modifier
                .size(
                    width = 72.dp,
                    height = 70.dp
                )
        )

        Spacer(modifier = Modifier.height(16.dp))

        Text(
            text = title,
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.current.bold.heading.copy(color = AppColorsLocal.current.neutral.gray2)
        )

        Spacer(modifier = Modifier.height(8.dp))

        if (icon != null || !showDescription) {
            Text(
                text = description,
                textAlign = TextAlign.Center,
                style = AppTypographyLocal.current.regular.size16.copy(color = AppColorsLocal.current.neutral.gray2)
            )
        }
    }
}
