/*
 * Declares the actions of the registration update flow, including showing a summary or message,
 * tracking events, continuing with an item that may be null, and submitting an item with a phone
 * and an email.
 */
package registration.update.success

import app.registration.model.RegistrationData

interface UpdateRegistrationActions {
    fun showSummary(item: RegistrationData)

    fun clearState()

    fun showMessage(resId: Int)

    fun onRetry()

    fun navigateBack()

    fun dismiss()

    fun onLoaded()

    fun continueFlow(
        item: RegistrationData?,
        argument: String,
    )

    fun hideLoading()

    fun trackEvent(screen: String, name: String)

    fun submitUpdate(item: RegistrationData, phone: String, email: String)
}
