/*
 * Renders the body of a premium protection sheet from the status, optional dates and click handler
 * held by the instance. An ending notice appears only for WILL_EXPIRE. Every status then gets a
 * row with the availability badge and the validity period, followed by an action button that runs
 * onClick.
 */
package app.premium

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.material.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.theme2.AppColorsLocal.LocalAppColors
import app.theme2.AppTypographyLocal.LocalAppTypography
import app.ui3.ActionButton
import com.artech.eaplic.garnovel.R
import ui.scaffold.Scaffold

class RalviRixSheet(
    private val status: ProtectionStatus,
    private val startDate: String?,
    private val endDate: String?,
    private val onClick: () -> Unit,
) {

    @Composable
    operator fun ColumnScope.invoke() {
        if (status == ProtectionStatus.WILL_EXPIRE) {
            Text(
                text = stringResource(R.string.premium_protection_ending),
                style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray2),
            )
            Spacer(modifier = Modifier.height(4.dp))
        }
        Row(
            modifier = Modifier,
            verticalAlignment = Alignment.Top
        ) {
            Scaffold {
                availableComposable()
            }

            // weight comes from the Row's scope and gives this spacer all the leftover width,
            // which pushes the badge to the start and the dates to the end.
            Spacer(modifier = Modifier.weight(1f))

            Scaffold {
                Text(
                    text = stringResource(R.string.bottom_sheet_premium_date),
                    style = LocalAppTypography.current.regular.size14.copy(color = LocalAppColors.current.neutral.gray2),
                )
                Spacer(modifier = Modifier.height(4.dp))
                Text(
                    text = stringResource(R.string.bottom_sheet_premium_date_value, startDate ?: "", endDate ?: ""),
                    style = LocalAppTypography.current.bold.size16.copy(color = LocalAppColors.current.neutral.gray1),
                )
            }
        }

        Spacer(modifier = Modifier.height(16.dp))
        ActionButton(text = stringResource(R.string.bottom_sheet_premium_button_text), onClick = onClick)
    }
}
