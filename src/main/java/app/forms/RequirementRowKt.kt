/*
 * Renders one form row of an icon followed by a localized bold 14-size label, with both the icon
 * and the label color chosen from the RequirementState passed in. Because both when expressions
 * return values, each RequirementState value needs a branch in both of them.
 */
package app.forms

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.LocalAppColors
import app.theme2.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * textId must be a string resource id, since stringResource resolves it.
 */
@Composable
fun RequirementRow(textId: Int, hasRequirement: RequirementState = RequirementState.DEFAULT) {
    Row(
        Modifier.padding(bottom = 8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        val image = when (hasRequirement) {
            RequirementState.DEFAULT -> R.drawable.icon_solid_clear_circle
            RequirementState.HAS_REQUIREMENT -> R.drawable.faturas_filled_pay_01
        }
        // Color.Unspecified keeps the drawable's own colors instead of the current content color,
        // and the null description leaves accessibility to the text.
        Icon(
            painter = painterResource(image),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            tint = Color.Unspecified
        )

        // copy keeps the theme's bold 14 style and only swaps its color.
        Text(
            stringResource(textId),
            style = LocalAppTypography.current.bold.size14.copy(
                color = when (hasRequirement) {
                    RequirementState.DEFAULT -> LocalAppColors.current.neutral.gray3
                    RequirementState.HAS_REQUIREMENT -> LocalAppColors.current.brandSecondary.light
                }
            )
        )
    }
}
