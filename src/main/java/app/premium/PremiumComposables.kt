/*
 * Defines text blocks for the premium protection area as ColumnScope extensions, so each must be
 * called inside a column and adds its children directly to that column. Text comes from string
 * resources, and styles and colors are read from LocalAppTypography and LocalAppColors in the
 * current composition. The guarantee and try-again blocks end with a 4 dp spacer, so callers can
 * stack the next element without adding a gap.
 */
package app.premium

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import com.artech.eaplic.garnovel.R

/**
 * Two gray2 regular-title lines with 8 dp between them.
 */
@Composable
fun ColumnScope.guaranteeComposable() {
    Text(
        text = stringResource(R.string.premium_protection_guarantee),
        style = LocalAppTypography.current.title.regular.copy(color = LocalAppColors.current.neutral.gray2),
    )
    Spacer(modifier = Modifier.height(8.dp))
    Text(
        text = stringResource(R.string.premium_protection_enter_a_raffle),
        style = LocalAppTypography.current.title.regular.copy(color = LocalAppColors.current.neutral.gray2),
    )
    Spacer(modifier = Modifier.height(4.dp))
}

@Composable
fun ColumnScope.tryAgainComposable() {
    Text(
        text = stringResource(R.string.premium_protection_ask_try_again),
        style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray2),
    )
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * A caption, then a badge: a Row on the brandSecondary color with an icon and the available label.
 */
@Composable
fun ColumnScope.availableComposable() {
    Text(
        text = stringResource(R.string.bottom_sheet_premium_situation),
        style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2),
    )
    Spacer(modifier = Modifier.height(4.dp))
    Row(
        modifier = Modifier
            .background(color = LocalAppColors.current.secondary.brandSecondary, shape = RoundedCornerShape(24))
            .padding(1.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = R.drawable.icon_outline_check_cicle_white),
            contentDescription = "",
            modifier = Modifier.size(19.dp),
        )
        Spacer(modifier = Modifier.width(2.dp))
        Text(
            text = stringResource(R.string.validity_status_available),
            style = LocalAppTypography.current.bold.size14.copy(color = LocalAppColors.current.neutral.gray5)
        )
        // A 6 dp trailing gap, wider than the 2 dp between icon and label, leaves room at the
        // badge's right end.
        Spacer(modifier = Modifier.width(6.dp))
    }
}

/**
 * Stacks four ProtectionCard entries with 4 dp between them, one per status. Only the last two
 * receive start and end strings; the first two pass null for both.
 */
@Composable
private fun ColumnScope.contractStatusComposable() {
    ProtectionCard(status = ProtectionStatus.NOT_HAS, startDate = null, endDate = null)
    Spacer(modifier = Modifier.height(4.dp))
    ProtectionCard(status = ProtectionStatus.HAS_USE, startDate = null, endDate = null)
    Spacer(modifier = Modifier.height(4.dp))
    ProtectionCard(status = ProtectionStatus.HAS_CONTRACTED, startDate = "06/12/21", endDate = "06/12/22")
    Spacer(modifier = Modifier.height(4.dp))
    ProtectionCard(status = ProtectionStatus.WILL_EXPIRE, startDate = "06/12/21", endDate = "06/12/22")
}
