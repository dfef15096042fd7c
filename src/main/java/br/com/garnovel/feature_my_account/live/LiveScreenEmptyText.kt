/*
 * Shows the centered empty-state message inside an AnimatedVisibilityScope. It fills the width,
 * with side and bottom padding but none on top, in regular body type and the theme's dark neutral
 * color. It is a top-level value, not a function, so every caller shares one lambda instance.
 */
package br.com.garnovel.feature_my_account.live

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import kotlin.Unit

val LiveScreenEmptyText: @Composable AnimatedVisibilityScope.() -> Unit = {
    Text(
        stringResource(R.string.post_live_text_empty),
        modifier = Modifier.fillMaxWidth().padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        textAlign = TextAlign.Center,
        style = AppTypographyLocal.LocalAppTypography.current.regular.body.copy(color = AppColorsLocal.LocalAppColors.current.neutral.dark)
    )
}
