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
        // Built only once and reused until the dismiss action sets it back to null.
        if (fragment.detailSheet == null) {
            val summary = fragment.product?.paymentDetail?.let { it.orderValue.asCurrency() }.orEmpty()
            val installmentsCount = fragment.product?.paymentDetail?.installments ?: 1
            // A missing or unparsable value becomes 0.0.
            val total = toDoubleOrZero(fragment.product?.paymentDetail?.orderValue)

            // Every entry gets the same value. For example, orderValue "300" with 3 installments
            // gives 100.0 each, formatted as currency.
            val installmentsUi = q50.d0_2.i0((0..installmentsCount).map { i ->
                val value = total / installmentsCount
                value.asCurrency()
            })

            fragment.detailSheet = InstallmentsBottomSheet().apply {
                this.summary = summary
                installmentsList = installmentsUi
                onDismissCallback = DismissInstallmentsSheetAction(fragment)
            }
        }
        fragment.detailSheet?.let { sheet -> showDialogOnce(sheet, fragment) }
    }
}
