/*
 * Adds a services section to an enclosing Column; as a ColumnScope extension it can only be called
 * inside one. It emits a header made of an accent bar and a title, then an optional premium
 * warranty row, a divider that always appears, and an optional multi-insurance row. The two
 * optional parts follow nullable fields on viewModel.purchaseDetails and emit nothing when those
 * are null. The warranty row is drawn by the viewModel's renderPremiumWarrantyRow, with an action
 * built from the viewModel and the warranty. The insurance row's link gets its modifier from the
 * viewModel and the insurance value.
 */
package app.purchase.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import br.com.garnovel.feature_card.purchase_details.PurchaseDetailsFragment
import com.artech.eaplic.garnovel.R
import theme.getAppColors
import theme.getAppTypography

@Composable
fun ColumnScope.PurchaseDetailsContent(viewModel: PurchaseDetailsFragment) {

    Spacer(modifier = Modifier.height(24.dp))

    Row {
        // A rounded 6 by 20dp bar, centred vertically against the title text beside it.
        Box(
            modifier = Modifier
                .height(20.dp)
                .width(6.dp)
                .background(getAppColors().primary.Accent, RoundedCornerShape(4.dp))
                .align(Alignment.CenterVertically)
        )
        Spacer(modifier = Modifier.width(8.dp))
        Text(
            text = stringResource(id = R.string.service_title),
            style = getAppTypography().bold.size18.copy(color = getAppColors().neutral.Strong)
        )
    }
    Spacer(modifier = Modifier.height(16.dp))
    // This runs only for a non-null premiumWarranty. Otherwise the section goes straight from the
    // 16dp spacer to the divider.
    viewModel.purchaseDetails.premiumWarranty?.let { warranty ->
        viewModel.renderPremiumWarrantyRow(
            icon = R.drawable.icon_outline_reward,
            title = R.string.bottom_sheet_product_detail_warranty_title,
            action = PremiumWarrantySelectAction(viewModel, warranty)
        )
    }
    // The divider sits outside both optional blocks, so it appears even when neither row is shown.
    val color = getAppColors().primary.Subtle
    Divider(color = color)

    // When multiInsurance is null no row is emitted. The non-null value is handed to the link's
    // modifier.
    viewModel.purchaseDetails.multiInsurance?.let { step ->
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            val insuranceIcon = painterResource(id = R.drawable.icon_outline_shield_multiple)
            Icon(
                painter = insuranceIcon,
                contentDescription = null,
                tint = getAppColors().primary.Primary500
            )

            Spacer(modifier = Modifier.width(8.dp))

            Text(
                text = stringResource(R.string.multi_insurance),
                style = getAppTypography().bold.size14.copy(color = getAppColors().neutral.Neutral400),
            )

            // The weighted spacer takes all leftover width in the full-width row, which pushes the
            // link to the right edge.
            Spacer(modifier = Modifier.weight(1f))

            // The modifier from InsuranceOptionModifier is applied through composed, so it is
            // built during composition for this Text.
            Text(
                modifier = Modifier.composed { InsuranceOptionModifier(viewModel, step)(this) },
                text = stringResource(R.string.see_details),
                style = getAppTypography().bold.size14.copy(color = getAppColors().primary.Primary500),
            )
        }
    }
}
