/*
 * Shows a confirm dialog for calling the store, using the phone from the product's delivery
 * detail. A DialPhoneAction for that number is the dialog's action.
 */
package app.productdetail

import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R

internal class CallToStoreDialogAction(private val fragment: BaseProductDetailFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment) {
            // A missing product, delivery detail or phone becomes an empty string, so the dialog
            // still opens and DialPhoneAction gets an empty number.
            val phoneNumber = getProduct()?.deliveryDetail?.phone.orEmpty()
            showAlertDialog(
                getString(R.string.call_to_store_title),
                getString(R.string.call_to_store_description),
                getString(R.string.turn_on),
                getString(R.string.cancel),
                DialPhoneAction(this, phoneNumber),
            )
        }
    }
}
