package scanner

import app.nav.callbacks.Navigator
import base.BaseViewModel
import talrinia.StoreInfoModel

/**
 * The barcode scanner's results, read by the camera or typed: a product code opens its price in the
 * chosen store, any other code the gift card. The scanner hands in the account Navigator.
 */
class BarcodeScannerViewModel : BaseViewModel<Unit, Navigator>() {

    override fun createInitialState() = Unit

    fun openDetails(branch: StoreInfoModel, barcode: String) = navigation.openDetails(branch, barcode)

    fun searchBranchProduct(branch: StoreInfoModel, barcode: String) = openDetails(branch, barcode)

    fun goToCrossSelling(barcode: String) = navigation.openCategory(barcode)

    fun searchCode(barcode: String) = goToCrossSelling(barcode)
}
