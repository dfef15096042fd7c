/*
 * Operations a payment form exposes to its controller: filling it from billet data, showing pix
 * information, errors, spinners and step changes.
 */
package card.callbacks

import app.documents.DocumentRequestModel
import invoice.GetBilletModel
import invoice.GetPixInformationModel

interface FormActions {
    fun clearForm()
    fun hideError()
    fun hideSpinner()
    /**
     * Both handlers are passed together; the interface alone does not fix which one runs.
     */
    fun setHandlers(onSeltaDorSolicitation: () -> Unit, default: () -> Unit)
    fun submit()
    fun focusFirst()
    fun setLabels(bankUrl: String, logo: String)
    /**
     * totalValue may be null, but model and name are required.
     */
    fun fillForm(model: GetBilletModel, name: String, totalValue: String?)
    fun setHint(billets: String?)
    fun setStep(answerCode: Int)
    fun showPair(institutionData: String, expireDate: String)
    fun showError(idPayment: String)
    fun showModel(expireDate: DocumentRequestModel)
    /**
     * The model is nullable, so implementers must handle absent pix information.
     */
    fun showSelection(pixInformation: GetPixInformationModel?)
    fun showSpinner()
    fun showWarning(title: String)
    fun validate()
}
