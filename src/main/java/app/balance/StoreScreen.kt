/*
 * Compose content that shows the info_garnovel_store string resource in a padded row, styled from
 * the theme's composition locals.
 */
package app.balance

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import com.artech.eaplic.garnovel.R

// Centered store info text in a full-width row.
val storeInfoContent: @Composable () -> Unit = {
    Row(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The style is read from the current typography and color locals, so it follows whatever
        // AppTypographyLocal and AppColorsLocal values the caller provides. The regular size14
        // style is copied with only its color replaced by brandPrimary.lightest. TextAlign.Center
        // centers wrapped lines inside the text, while the Row's Arrangement.Center centers the
        // text block itself.
        Text(
            text = stringResource(R.string.info_garnovel_store),
            textAlign = TextAlign.Center,
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                .copy(color = AppColorsLocal.LocalAppColors.current.brandPrimary.lightest)
        )
    }
}
