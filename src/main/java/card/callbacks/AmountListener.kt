package card.callbacks

import renegotiation.summary.RenegotiationDataModel

interface AmountListener {
    fun showSuccess()
    fun hideBanner()
    fun updateAmount(amount: Double)
    /**
     * Takes a nullable value, unlike updateAmount and updateMinimumAmount.
     */
    fun updateValue(value: Double?)
    fun showLoading()
    fun updateMinimumAmount(amount: Double)
    fun updateSummary(model: RenegotiationDataModel)
    fun showMessage(message: String)
}
