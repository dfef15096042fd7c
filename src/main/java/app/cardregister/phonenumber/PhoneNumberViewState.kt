/*
 * State for the phone number step. Actions replace it through copy and setState, but error and
 * guidFromApi are var and can also be changed in place.
 */
package app.cardregister.phonenumber

import androidx.compose.ui.text.AnnotatedString
import app.base.BaseViewState

data class PhoneNumberViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    var guidFromApi: String? = null,
    val isInputTextFocused: Boolean = false,
    val phoneNumber: String = "",
    val toolbarTitle: String = "",
    val progressToolbarTitle: String = "",
    val showToolbarCloseButton: Boolean = false,
    val toolbarCloseClick: () -> Unit = {},
    val subtitle: String = "",
    val subtitleAnnotated: AnnotatedString = AnnotatedString.Builder().toAnnotatedString(),
    val progressPercentage: Int = 0,
    val validateNumberError: Throwable? = null,
    val isTest: Boolean = false
) : BaseViewState(error, isLoading) {
    // This mutates the current instance instead of producing a copy, unlike the actions that swap
    // in new state.
    override fun clearError() {
        error = null
    }
}
