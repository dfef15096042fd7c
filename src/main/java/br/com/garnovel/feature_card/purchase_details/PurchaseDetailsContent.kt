/*
 * Lays out the purchase details body inside a caller-supplied ColumnScope, reading purchaseDetails
 * and the product view model from the fragment. An optional product image comes first, then the
 * sale details, an extra-sale block for one sale type, and an insurance block when warranty or
 * multi-insurance data exists. Spacers set fixed gaps, so the bottom padding depends on which
 * blocks were shown.
 */
package br.com.garnovel.feature_card.purchase_details

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.artech.eaplic.garnovel.R

internal class PurchaseDetailsContent(
    private val fragment: PurchaseDetailsFragment,
) {
    @Composable
    operator fun invoke(scope: ColumnScope) {
        with(fragment) {
            Spacer(modifier = Modifier.height(24.dp))

            // Sale types 5 and 8 show no product image
            val saleType = purchaseDetails.saleType
            if (saleType != 5 && saleType != 8) {
                // In inspection mode the image model is an empty string, so no view model is
                // queried. Otherwise the URL comes from the current product detail state, and the
                // shopping box drawable is shown while loading or on error.
                AsyncImage(
                    modifier = Modifier
                        .heightIn(max = 157.dp)
                        .widthIn(max = 232.dp),
                    model = if (LocalInspectionMode.current) "" else purchaseViewModel().productDetailState.value.data?.urlImage,
                    contentDescription = stringResource(id = R.string.image_purchase_details),
                    contentScale = ContentScale.Fit,
                    error = painterResource(id = R.drawable.medium_shopping_box),
                    placeholder = painterResource(id = R.drawable.medium_shopping_box),
                )

                Spacer(modifier = Modifier.height(24.dp))
            }

            with(purchaseDetails) {
                SaleDetailsSection(saleType = saleType)
                Spacer(modifier = Modifier.height(16.dp))
                if (saleType == 5) {
                    ExtraSaleSection()
                }
                // The block appears when either list is non-empty or in inspection mode, and a
                // null list counts as empty. Otherwise a single 24 dp spacer ends the content.
                if (premiumWarranty?.isNotEmpty() == true || multiInsurance?.isNotEmpty() == true || LocalInspectionMode.current) {
                    Spacer(modifier = Modifier.height(16.dp))
                    InsuranceSection()
                    Spacer(modifier = Modifier.height(32.dp))
                } else {
                    Spacer(modifier = Modifier.height(24.dp))
                }
            }
        }
    }
}
