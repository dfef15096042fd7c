/*
 * View contract for a statement screen that a presenter drives, covering progress, retry, dialogs,
 * sheets, banners, month extract lists and amounts. Implementers decide how things are rendered.
 * The interface fixes only the data each call carries and which calls return a Boolean.
 */
package card.callbacks

import anticipate.summary.MonthExtractModel
import app.card.purchase.CheckoutData
import app.home.UpdateType
import app.registration.model.RegistrationData
import expiration.ExpirationDateModel
import invoice.ExtractProductDetailModel
import invoice.InvoiceStatus

interface StatementView {
    fun showProgress()
    fun setEnabled(value: Boolean)
    fun clearInput()
    fun showEmptyState()
    /**
     * Returns a Boolean, as do hideSheet and hideDialog; the interface does not define what true
     * means.
     */
    fun showRetry(): Boolean
    fun hideRetry()
    /**
     * successDescription and menuTarget may be null, but every other argument is required.
     */
    fun openMenuTarget(successTitle: String, successDrawable: Int, successDescription: String?, menuTarget: MenuTarget?, flow: UpdateType, isUnlockCard: Boolean)
    fun showMessage(email: String, guid: String, shouldStart: Boolean)
    fun hideBanner()
    fun showSuccess()
    fun showReceipt(model: ExtractProductDetailModel, isOpenStatus: Boolean)
    fun hideSheet(): Boolean
    fun showDialog()
    fun dismiss()
    fun setVisible(isCamera: Boolean)
    /**
     * Takes an ArrayList of any element type, so implementers must check the element types
     * themselves.
     */
    fun showItems(list: ArrayList<*>)
    fun setChecked(argLimitReducedKnowMore: Boolean)
    fun showUpdateNumber()
    fun showOption(purchaseInformationModel: CheckoutData)
    fun hideDialog(): Boolean
    fun showConfirm(cellPhone: String, guid: String, hasChangePhone: Boolean)
    fun showStatements(list: List<MonthExtractModel>)
    fun showTitle(termAdhesonBase64Encrypted: String)
    fun clearError()
    fun showHeader()
    fun showSubtitle(model: String)
    fun refresh()
    fun onBack()
    fun onNext()
    fun setTab(argFaqAnswerCode: Int)
    fun openHelp()
    fun showToast(fragmentKey: String)
    /**
     * Same shape as PaymentSheet.setCallbacks: two optional callbacks and a required default.
     */
    fun setCallbacks(onFinish: (() -> Unit)?, onStartMyProfile: (() -> Unit)?, default: () -> Unit)
    fun reload()
    fun onFinish()
    fun showItemDetail(userRegistrationData: RegistrationData)
    fun hideOverlay()
    fun showCode(argFaqQuestionCode: Int, title: String)
    fun onPause()
    fun onResume()
    fun close()
    fun showTips()
    fun showPair(sourceFragment: String, value: String?)
    fun hideTips()
    fun scrollToTop()
    fun hideList()
    fun showBanner(expirationDate: ExpirationDateModel?)
    fun showMessageText(paymentHistoricDetail: String)
    fun onRetry()
    /**
     * Pairs a total string with the same month extract list type that showStatements takes.
     */
    fun showGroup(totalValue: String, list: List<MonthExtractModel>)
    /**
     * Every argument is nullable, so implementers must cope with any of them being missing.
     */
    fun showAmount(argPaymentValue: Double?, argPaymentDate: String?, argPaymentStatus: InvoiceStatus?, isOverdueInvoice: Boolean?)
    fun clearAll()
}
