/*
 * Holds the item text and image strings, the rating value and references to the gallery launcher,
 * bottom sheet and dialog. Most fields change only through copy, but error and the two UI
 * references are var so they can be cleared in place, as clearError and the dismiss actions do.
 * Strings default to empty, the rating to zero.
 */
package product.rating

import androidx.activity.result.ActivityResultLauncher
import app.invoice.ui.RatingBottomSheet
import app.product.EmailDialog
import base.BaseViewState

/**
 * UI state model for the product rating screen.
 */
data class ProductRatingViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val itemName: String = "",
    val itemImage: String = "",
    val title: String = "",
    val description: String = "",
    val ratingValue: Float = 0F,
    val productImage: String = "",
    val galleryResultLauncher: ActivityResultLauncher<Any?>? = null,
    val codeProduct: String = "",
    val imageBase64: String = "",
    var confirmDeleteAttachedMediaBottomSheet: RatingBottomSheet? = null,
    var fullProductPictureDialog: EmailDialog? = null,
    val isFromPhysicalStore: Boolean = false,
    val productImageValue: String = ""
) : BaseViewState(error = error, isLoading = isLoading) {
    /**
     * Mutates this instance rather than returning a copy, so every holder of this reference sees
     * the cleared error.
     */
    override fun clearError() {
        error = null
    }
}
