/*
 * Draws the centered confirm-address title and, under it, a rounded bordered box listing each
 * non-blank address item. Each row is drawn by the given screen's ConfirmAddressItem, so the body
 * itself only handles spacing, styling and filtering.
 */
package br.com.garnovel.feature_my_account.address.confirm

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.artech.eaplic.garnovel.R
import app.layout.GarnovelColumn
import confirmaddress.ConfirmAddressItemModel
import theme.LocalHavanColors
import theme.LocalHavanTypography

@Composable
fun ColumnScope.ConfirmAddressBody(
    addresses: List<ConfirmAddressItemModel>,
    screen: ConfirmAddressScreen
) {
    // Fixed 16dp gaps frame the title above and below.
    Spacer(modifier = Modifier.height(16.dp))
    Text(
        stringResource(R.string.confirm_address_title),
        textAlign = TextAlign.Center,
        style = LocalHavanTypography.current.extraBold.size22.copy(
            color = LocalHavanColors.current.primary.lightest
        )
    )
    Spacer(modifier = Modifier.height(16.dp))
    // Padding comes after background and border in the chain, so the fill and 1.5dp outline cover
    // the whole box while the rows sit 16dp inside it.
    GarnovelColumn(
        Modifier
            .fillMaxWidth()
            .background(
                LocalHavanColors.current.neutral.gray5,
                RoundedCornerShape(16.dp)
            )
            .border(
                1.5.dp,
                LocalHavanColors.current.primary.light,
                RoundedCornerShape(16.dp)
            )
            .padding(16.dp)
    ) {
        // Blank entries are skipped; a spacer separates an item from the ones after it
        addresses.forEachIndexed { index, item ->
            if (!item.value.isBlank()) {
                screen.ConfirmAddressItem(item)
                // The test counts positions in the full list, blank items included: with three
                // items, a spacer follows indexes 0 and 1 but not 2.
                if (index < addresses.size - 1) {
                    Spacer(modifier = Modifier.height(8.dp))
                }
            }
        }
    }
}
