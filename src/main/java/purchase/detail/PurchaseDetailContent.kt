package purchase.detail

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.format.DateUtils
import app.format.capitalizeWords
import app.format.formatCurrency
import app.theme2.AppColorsLocal
import app.theme2.AppTypographyLocal
import app.ui3.ActionButton
import extensions.orZero
import br.com.garnovel.feature_my_account.purchase_historic.detail.ProductPurchasedDetailFragment
import com.artech.eaplic.garnovel.R
import java.util.Locale
import purchasehistory.PaymentMethod
import purchasehistory.PurchaseLocal

class PurchaseDetailContent(private val f: ProductPurchasedDetailFragment) {

    @Composable
    operator fun invoke() {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.Top) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Box(
                    modifier = Modifier
                        .clip(RoundedCornerShape(20))
                        .background(AppColorsLocal.current.primary.main)
                        .size(6.dp, 24.dp),
                )
                Text(
                    text = stringResource(R.string.purchase_details),
                    modifier = Modifier.padding(horizontal = 8.dp),
                    style = AppTypographyLocal.current.extraBold.size18.copy(
                        color = AppColorsLocal.current.neutral.gray1,
                    ),
                )
            }
            Spacer(Modifier.height(16.dp))

            // Null detail or an unparsable date gives null, which is rendered as an empty string.
            // Every space becomes " de ", so "5 maio 2024" turns into "5 de maio de 2024".
            val date = f.purchaseProductDetail?.date?.let {
                DateUtils.parse(it)?.let { date ->
                    DateUtils.format(date, "d MMMM yyyy")
                        .uppercase(Locale.getDefault())
                        .replace(" ", " de ")
                        .lowercase(Locale.ROOT)
                }
            }

            // Fuel-station purchases always show this fixed name instead of storeNickname. A
            // missing store nickname gives an empty string.
            val local = if (f.purchaseProductDetail?.purchaseLocal == PurchaseLocal.FUEL_STATION) {
                "Posto Aurora"
            } else {
                f.purchaseProductDetail?.storeNickname.orEmpty().capitalizeWords()
            }

            f.renderDetails(
                stringResource(id = R.string.purchase_date),
                date.orEmpty(),
                stringResource(id = R.string.purchase_local),
                local,
            )
            Spacer(Modifier.height(16.dp))

            val paymentTitle = stringResource(id = R.string.payment)

            // OTHER gets a fixed label. Any other method shows its description, and no method at
            // all gives an empty string.
            val paymentMethod = when (f.purchaseProductDetail?.paymentMethod) {
                PaymentMethod.OTHER -> "Outro meio de pagamento"
                else -> f.purchaseProductDetail?.paymentMethod?.description.orEmpty()
            }

            // Installments are only shown for purchases outside the fuel station
            val installmentLabel = if (f.purchaseProductDetail?.installments.orZero() > 1 &&
                f.purchaseProductDetail?.purchaseLocal != PurchaseLocal.FUEL_STATION
            ) {
                stringResource(id = R.string.installment)
            } else {
                ""
            }

            // This repeats the label's condition so that label and value are either both filled or
            // both empty. The amount is the sum of the products' total values, not one
            // instalment. For example, 3 instalments with totals 10.0 and 20.0 give
            // "3x " + formatCurrency(30.0).
            val installmentValue = if (f.purchaseProductDetail?.installments.orZero() > 1 &&
                f.purchaseProductDetail?.purchaseLocal != PurchaseLocal.FUEL_STATION
            ) {
                // Null products count as a total of 0.0.
                val total = f.purchaseProductDetail?.products?.sumOf { it.totalValue } ?: 0.0
                "${f.purchaseProductDetail?.installments}x " + formatCurrency(total)
            } else {
                ""
            }

            // Icon and description both depend on GARNOVEL_CARD. The card gets the card icon and a
            // null description; every other method gets the dollar icon and the other-payment
            // text.
            val icon = if (f.purchaseProductDetail?.paymentMethod == PaymentMethod.GARNOVEL_CARD) {
                R.drawable.nav_bar_outline_card
            } else {
                R.drawable.icon_outline_dollar
            }

            val description = if (f.purchaseProductDetail?.paymentMethod != PaymentMethod.GARNOVEL_CARD) {
                stringResource(id = R.string.product_purchased_other_payment_description)
            } else {
                null
            }

            f.renderDetails(
                paymentTitle,
                paymentMethod,
                installmentLabel,
                installmentValue,
                icon,
                description,
            )

            ActionButton(
                text = stringResource(id = R.string.product_purchased_see_invoice_button),
                modifier = Modifier.padding(top = 16.dp),
                onClick = {
                    f.pendingKey = f.purchaseProductDetail?.guidSale.orEmpty()
                    val hasWritePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        // From API 33 this permission is not checked and counts as granted. Older
                        // versions require WRITE_EXTERNAL_STORAGE to be granted.
                        true
                    } else {
                        f.requireContext().checkCallingOrSelfPermission(
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        ) == PackageManager.PERMISSION_GRANTED
                    }

                    if (hasWritePermission) {
                        f.requireViewModel.downloadInvoice(f.pendingKey)
                    } else {
                        // Without the permission, only the orientation is locked and no download
                        // starts here.
                        f.lockPortrait()
                    }
                },
                startIcon = R.drawable.icon_outline_bill,
            )
        }
    }
}
