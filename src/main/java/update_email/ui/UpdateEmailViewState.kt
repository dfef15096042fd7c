/*
 * Holds the update-email screen state, and error and isLoading also go to the BaseViewState
 * constructor.
 */
package update_email.ui

import base.BaseViewState

data class UpdateEmailViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val name: String = "",
    val currentEmail: String = "",
    val inputEmail: String = "",
    val guid: String? = null,
    val bottomSheet: UpdateEmailBottomSheet? = null,
    val emailError: Throwable? = null,
) : BaseViewState(error, isLoading) {

    /**
     * Clears only this instance's error, so copies keep theirs.
     */
    override fun clearError() {
        error = null
    }
}
