/*
 * Draws a full-width row that labels the checkout total: a money icon, the localized total label,
 * and the given amount text pinned to the row's end. The amount is shown exactly as passed, with
 * no formatting here.
 */
package app.card.purchase

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.theme2.ExtraBoldTypography
import app.theme2.NeutralPalette
import app.theme2.PrimaryPalette

@Composable
internal fun TotalPrice(
    amount: String
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The icon has no content description, so accessibility services treat it as decorative
        // and skip it.
        Icon(
            painter = painterResource(id = R.drawable.icon_outline_money),
            contentDescription = null,
            tint = PrimaryPalette.medium
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(R.string.total_price),
            style = ExtraBoldTypography.size18.copy(
                color = NeutralPalette.gray1
            )
        )
        // Takes all leftover width, pushing the amount to the trailing edge however long the label
        // is.
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = amount,
            style = ExtraBoldTypography.size16.copy(
                color = NeutralPalette.gray1
            )
        )
    }
}
