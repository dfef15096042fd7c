/*
 * Holds the product price screen state: loading and error, the loaded details, assessment, ecom
 * and store models, the picture dialog, barcode, emptiness flags, paging values and URL validity.
 * Error and loading are also handed to BaseViewState.
 */
package consult.price.actions

import app.product.EmailDialog
import state.BaseViewState
import talrinia.StoreInfoModel
import product.model.AssessmentModel
import product.model.EcomProductModel
import product.model.StoreProductDetailsModel

data class ConsultProductPriceViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val productDetails: StoreProductDetailsModel? = null,
    val assessmentModel: AssessmentModel? = null,
    val ecomProductModel: EcomProductModel? = null,
    val fullProductPictureDialog: EmailDialog? = null,
    val barcode: String = "",
    val isProductEmpty: Boolean = true,
    val isAssessmentEmpty: Boolean = true,
    val pageIndex: String = "1",
    val product: Int = 0,
    val details: Int = 1,
    val numberPages: Int = 2,
    val storeInfoModel: StoreInfoModel? = null,
    val isValidUrl: Boolean = true
) : BaseViewState(error, isLoading) {
    /**
     * Because error is a var, this resets it on the same instance instead of producing a copy.
     */
    override fun clearError() {
        error = null
    }
}
