/*
 * Holds the texts, image and source shown on a success screen, plus the loading and error values
 * that are also passed to BaseViewState.
 */
package app.ui

import base.BaseViewState

data class SuccessfulUpdatedViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val sourceFragment: String = "",
    val titleSuccess: String = "",
    val descriptionSuccess: String = "",
    val imageSuccess: Int? = null,
    val flow: String = ""
) : BaseViewState(error, isLoading) {

    override fun clearError() {
        error = null
    }
}
