/*
 * Renders the delivery address screen as a vertically scrollable column. showDeliveryAddress reads
 * the address, CEP and branch name from an optional DeliveryDetailModel and fills in fallbacks for
 * missing values. It passes them to showAddressCard, which lays out a truck icon, an accent-marked
 * title row, a bold line and a formatted CEP label. Colors come from AppColorsLocal or
 * getAppColors and text styles from getAppTypography, so both follow the surrounding theme.
 */
package app.delivery

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.material.Text
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.graphics.RectangleShape
import com.artech.eaplic.garnovel.R
import ui.scaffold.GarnovelColumn
import ui.separator.SectionSeparator
import app.theme2.AppColorsLocal
import app.theme2.getAppColors
import app.theme2.getAppTypography
import order.DeliveryDetailModel

/**
 * A null deliveryDetail still renders the full layout: the address and CEP become empty strings
 * and the title becomes the delivery-address string resource.
 */
@Composable
fun showDeliveryAddress(deliveryDetail: DeliveryDetailModel?, onChangeAddressClick: () -> Unit) {

    // The scroll state is remembered, so the scroll offset persists across recompositions; the
    // card, the separator and the padded trailing block stack in that order.
    GarnovelColumn(
        modifier = Modifier.verticalScroll(rememberScrollState()),
        content = {
            showAddressCard(deliveryDetail?.deliveryAddress.orEmpty(), deliveryDetail?.deliveryCep.orEmpty(),  deliveryDetail?.branchName ?: stringResource(
                R.string.delivery_details_delivery_address), onChangeAddressClick)
            SectionSeparator(2)
            GarnovelColumn(
                modifier = Modifier
                    .background(AppColorsLocal.current.neutral.background, RectangleShape)
                    .padding(horizontal = 16.dp),
                content = {

                    Spacer(modifier = Modifier.height(24.dp))

                }
            )
        }
    )

}

/**
 * The arguments are positional and easy to swap: the caller passes the delivery address as name
 * and the branch name (or its fallback label) as address, so address fills the accented title row
 * and name fills the bold line beneath it.
 */
@Composable
fun showAddressCard(name: String, cep: String, address:String, onClick: ()-> Unit){
    // The background is applied before the padding, so the surface color spans the full width
    // while the content is inset by 24dp.
    GarnovelColumn(
        modifier = Modifier
            .fillMaxWidth()
            .background(AppColorsLocal.current.neutral.surface)
            .padding(horizontal = 24.dp),
        content = {
            Spacer(modifier = Modifier.height(32.dp))

            Image(
                painter = painterResource(id = R.drawable.icon_outline_truck),
                contentDescription = null,
                modifier = Modifier.size(32.dp)
            )

            Spacer(modifier = Modifier.height(16.dp))

            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Accent bar beside the address title
                Box(
                    modifier = Modifier
                        .size(6.dp, 25.dp)
                        .background(getAppColors().primary.accent, RoundedCornerShape(20))
                )
                Spacer(modifier = Modifier.width(8.dp))
                Text(
                    text = address,
                    style = getAppTypography().regular.size16.copy(color = AppColorsLocal.current.neutral.textPrimary)
                )
            }
            Spacer(modifier = Modifier.height(16.dp))
            Text(
                text = name,
                style = getAppTypography().bold.size14.copy(color = AppColorsLocal.current.neutral.textSecondary)
            )
            Spacer(modifier = Modifier.height(16.dp))
            Row(
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The CEP is the single format argument of the my_addresses_cep string resource.
                Text(
                    text = stringResource(R.string.my_addresses_cep, cep),
                    style = getAppTypography().extraBold.size12.copy(color = AppColorsLocal.current.neutral.textSecondary)
                )
                // Takes the Row's leftover width after the CEP label, which keeps the label at the
                // start.
                Spacer(modifier = Modifier.weight(1f))
            }
            Spacer(modifier = Modifier.height(16.dp))
        }
    )
}
