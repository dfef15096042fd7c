package card.callbacks

import app.documents.DocumentRequestModel
import invoice.GetBilletModel
import invoice.GetPixInformationModel

interface FormActions {
    fun clearForm()
    fun showConfirmDialog(onConfirm: () -> Unit, onCancel: () -> Unit)
    /**
     * barcode is required, but dueDate may be null.
     */
    fun showBillet(billet: GetBilletModel, barcode: String, dueDate: String?)
    fun focusField(fieldId: Int)
    fun updateDate()
    fun changeNumber()
    /**
     * Accepts null for errorText.
     */
    fun setErrorText(errorText: String?)
    fun showPinError(message: String)
    fun showCode(code: String)
    fun clearError()
    fun changeData(title: String, subtitle: String)
    fun clearPinError()
    fun showInfo(title: String, message: String)
    fun resetPinField()
    fun hideRequestPin()
    fun fillRequestOptions(request: DocumentRequestModel)
    /**
     * Accepts a null pix model.
     */
    fun showPix(pix: GetPixInformationModel?)
}
