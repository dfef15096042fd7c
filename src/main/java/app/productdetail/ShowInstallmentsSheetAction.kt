/*
 * Creates the installments sheet once, caches it in detailSheet until
 * DismissInstallmentsSheetAction clears it, and passes it to showDialogOnce on every call.
 */
package app.productdetail

import app.format.asCurrency
import app.fragments.showDialogOnce
import app.payment2.InstallmentsBottomSheet
import app.util.toDoubleOrZero
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment

class ShowInstallmentsSheetAction(
    private val fragment: BaseProductDetailFragment
) : () -> Unit {
    override fun invoke() {
        if (fragment.detailSheet == null) {
            val summary = fragment.getProduct()?.paymentDetail?.let { it.orderValue.asCurrency() }.orEmpty()
            // Defaults to 1 when the product chain is null. A count of 0 or below makes the range
            // empty, so the division never runs.
            val installmentsCount = fragment.getProduct()?.paymentDetail?.installments ?: 1
            val total = fragment.getProduct()?.paymentDetail?.orderValue.toDoubleOrZero()

            // Every entry is the same even split. For example, a total of 300.0 over 3
            // installments gives three entries of 100.0, each formatted by asCurrency.
            val installmentsUi = (0 until installmentsCount).map { i ->
                val value = total / installmentsCount
                value.asCurrency()
            }.toList()

            fragment.detailSheet = InstallmentsBottomSheet().apply {
                this.summary = summary
                installments = installmentsUi
                onDismissCallback = DismissInstallmentsSheetAction(fragment)
            }
        }
        fragment.detailSheet?.let { sheet -> showDialogOnce(sheet, fragment) }
    }
}
