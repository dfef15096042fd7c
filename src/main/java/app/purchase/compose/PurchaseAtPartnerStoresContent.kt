package app.purchase.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import com.artech.eaplic.garnovel.R
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal

/**
 * Builds a column holding a header row (info icon, 8f spacer, title), then the partner-store
 * information text, then the store list from renderStores.
 */
@Composable
fun PurchaseAtPartnerStoresContent(fragment: PurchaseDetailsFragment) {
    val modifier = Modifier
    val padding = 16.dp
    Column(modifier = modifier.fillMaxWidth().padding(horizontal = padding).padding(bottom = padding)) {
        Row(
            modifier = modifier.fillMaxWidth().padding(vertical = padding),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The icon tint and the header text colour both come from primary.light, so the icon
            // and its label always share one colour.
            val iconTint = AppColorsLocal.current.primary.light
            Icon(
                painter = painterResource(R.drawable.icon_solid_circle_information),
                contentDescription = null,
                modifier = modifier.size(32.dp),
                tint = iconTint
            )
            val smallSpacing = 8.dp
            Spacer(modifier = modifier.width(smallSpacing))
            Text(
                text = stringResource(R.string.purchase_at_partner_stores),
                style = AppTypographyLocal.current.subtitle.bold.copy(color = iconTint)
            )
        }
        // The information text and the store list below belong to the outer column, not to the
        // header row.
        Text(
            text = stringResource(R.string.partner_stores_information),
            modifier = modifier.padding(bottom = 8.dp),
            style = AppTypographyLocal.current.title.medium.copy(color = AppColorsLocal.current.neutral.medium)
        )
        // The stores render inside the column, after the information text.
        fragment.renderStores()
    }
}
