package app.variation

import androidx.compose.runtime.Composer

class ConfirmDialogContent(
    private val title: String,
    private val message: String,
    private val confirmText: String,
    private val cancelText: String,
    private val onConfirm: () -> Unit,
    private val flags: Int,
    private val mask: Int,
) : (Composer, Int) -> Unit {
    /**
     * Passes the captured values through unchanged. Bit 1 is added to flags, and mask is passed as
     * is.
     */
    override fun invoke(composer: Composer, changed: Int) {
        WishListContent.ProductCard(
            title,
            message,
            confirmText,
            cancelText,
            onConfirm,
            composer,
            flags or 1,
            mask,
        )
    }
}
