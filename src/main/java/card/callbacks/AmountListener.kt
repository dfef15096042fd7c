/*
 * Callback contract for entering an amount: it receives the amount and its bounds, and reports
 * outcomes, errors and messages.
 */
package card.callbacks

import renegotiation.summary.RenegotiationDataModel

interface AmountListener {
    fun onConfirm()
    fun onCancel()
    fun setAmount(amount: Double)
    /**
     * Only this bound is nullable; setAmount and setMinimum require a Double.
     */
    fun setLimit(limit: Double?)
    fun onRetry()
    fun setMinimum(minimum: Double)
    fun showError(model: RenegotiationDataModel)
    fun showMessage(renegotiationInstallment: String)
}
