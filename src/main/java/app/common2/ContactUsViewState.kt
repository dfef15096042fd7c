/*
 * Holds the contact-us screen's loading flag, its clearable error and an optional Android context.
 */
package app.common2

import android.content.Context
import base.BaseViewState

data class ContactUsViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val context: Context? = null
) : BaseViewState(error, isLoading) {
    override fun clearError() {
        error = null
    }
}
