/*
 * Defines two column-scoped content blocks for the notification center home. One shows an icon
 * above two centered texts. The other shows a title and description with no icon. Both read
 * typography and colors from the theme composition locals at call time, so they follow whatever
 * theme is provided above the caller.
 */
package br.com.garnovel.feature_my_account.notification_center

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import kotlin.Unit
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

object NotificationCenterComposables {
    /**
     * Shows the icon, then a bold size 14 title and a regular size 14 description, both gray2 and
     * centered, with 4 dp between each. As a ColumnScope lambda it must be called inside a Column,
     * which stacks the pieces vertically.
     */
    val emptyContent: @Composable ColumnScope.() -> Unit = {
        Image(
            painter = painterResource(id = R.drawable.icon_outline_notification),
            contentDescription = stringResource(R.string.icon_notification)
        )

        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.notification_center_home_empty_title),
            style = AppTypographyLocal.LocalAppTypography.current.bold.size14
                .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.notification_center_home_empty_description),
            style = AppTypographyLocal.LocalAppTypography.current.regular.size14
                .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2),
            textAlign = TextAlign.Center
        )
    }

    /**
     * Unlike emptyContent, it has no icon and no centered alignment. The title uses the lightest
     * brand color, and the description drops to size 12.
     */
    val noConfigContent: @Composable ColumnScope.() -> Unit = {

        Text(
            text = stringResource(R.string.notification_center_home_no_config_title),
            style = AppTypographyLocal.LocalAppTypography.current.bold.size14
                .copy(color = AppColorsLocal.LocalAppColors.current.brandPrimary.lightest)
        )
        Spacer(modifier = Modifier.height(4.dp))
        Text(
            text = stringResource(R.string.notification_center_home_no_config_description),
            style = AppTypographyLocal.LocalAppTypography.current.regular.size12
                .copy(color = AppColorsLocal.LocalAppColors.current.neutral.gray2)
        )
    }
}
