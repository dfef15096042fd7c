package card.callbacks

import anticipate.summary.MonthExtractModel
import app.card.purchase.CheckoutData
import app.home.UpdateType
import app.registration.model.RegistrationData
import expiration.ExpirationDateModel
import invoice.ExtractProductDetailModel
import invoice.InvoiceStatus

interface StatementView {
    fun showError()
    fun setScrollEnabled(enabled: Boolean)
    fun showValidation()
    fun applyFilter()
    fun resetList()
    fun hideError()
    /**
     * origin has no default, so every caller must pass it, even as null; subtitle and
     * skipConfirmation are optional.
     */
    fun openUpdate(
        title: String,
        code: Int,
        subtitle: String? = null,
        origin: MenuTarget?,
        type: UpdateType,
        skipConfirmation: Boolean = false,
    )
    fun showAlert(title: String, message: String, cancelable: Boolean)
    fun showSpinner()
    fun hideSpinner()
    fun showDetails(payload: ExtractProductDetailModel, opened: Boolean)
    fun clearSelection()
    fun clearLoading()
    fun closeSheet()
    fun onExpandChange(expanded: Boolean)
    /**
     * Star-projected list: elements can only be read, as Any?, never added.
     */
    fun showFilters(filters: ArrayList<*>)
    fun setRefreshing(refreshing: Boolean)
    fun onRetry()
    fun showCheckout(data: CheckoutData)
    fun showActions()
    fun showConfirmation(title: String, message: String, cancelable: Boolean)
    fun showMonths(months: List<MonthExtractModel>)
    fun scrollToMonth(monthId: String)
    fun hideActions()
    fun onReset()
    fun showMonthFailure(monthId: String)
    fun onClose()
    fun pauseUpdates()
    fun resumeUpdates()
    fun onTabChange(index: Int)
    fun onBack()
    fun setMonthLoading(monthId: String)
    /**
     * onDismiss cannot be null and defaults to NoOpAction, so implementations may invoke it
     * unchecked; onRetry and onCancel need a null check.
     */
    fun showErrorDialog(
        onRetry: (() -> Unit)? = null,
        onCancel: (() -> Unit)? = null,
        onDismiss: () -> Unit = NoOpAction,
    )
    fun showEmptyState()
    fun hideEmptyState()
    fun showRegistration(data: RegistrationData)
    fun showSkeleton()
    fun showCodeMessage(code: Int, message: String)
    fun hideSkeleton()
    fun showContent()
    fun hideContent()
    fun openHelp()
    fun openLink(url: String, title: String?)
    fun refresh()
    fun navigateHome()
    fun showLimitInfo()
    fun showExpiration(model: ExpirationDateModel?)
    fun clearMonth(monthId: String)
    fun hideLimitInfo()
    fun showOptions(title: String, options: List<*>)
    /**
     * All four arguments are nullable and default to null.
     */
    fun updateInvoice(
        amount: Double? = null,
        dueDate: String? = null,
        status: InvoiceStatus? = null,
        paid: Boolean? = null,
    )
    fun openCardBlock()
}
