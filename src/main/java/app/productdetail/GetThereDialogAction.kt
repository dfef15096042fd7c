package app.productdetail

import app.util.toDoubleOrZero
import br.com.garnovel.feature_my_account.product.detail.BaseProductDetailFragment
import com.artech.eaplic.garnovel.R

internal class GetThereDialogAction(private val fragment: BaseProductDetailFragment) :
    () -> Unit {
    override fun invoke() {
        with(fragment) {
            // Coordinates are read here, before the dialog opens, so the directions action keeps
            // these values even if the product changes later.
            val latitude = getProduct()?.deliveryDetail?.latitude.toDoubleOrZero()
            val longitude = getProduct()?.deliveryDetail?.longitude.toDoubleOrZero()
            showAlertDialog(
                getString(R.string.want_know_how_get_there_title),
                getString(R.string.want_know_how_get_there_description),
                getString(R.string.proceed),
                getString(R.string.cancel),
                GetThereDirectionsAction(this, latitude, longitude),
            )
        }
    }
}
