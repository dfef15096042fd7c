/*
 * Holds a composable lambda that shows the cancellation confirmation checkbox text in the theme's
 * regular size-14 style, recolored to the neutral light color.
 */
package app.cancellation.ralvirix

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

object ConfirmCancelComposables {
    val confirmCancelComposable: @Composable () -> Unit = {
        var staticKey = stringResource(
            id = R.string.confirm_cancellation_checkbox_text,
        )

        val typography = LocalAppTypography.current
        val regularStyle = typography.regular.size14
        val colors = LocalAppColors.current
        val light = colors.neutral.light

        Text(
            text = staticKey,
            style = regularStyle.copy(color = light),
        )
    }
}
