/*
 * Holds the document picture state: loading and error, a progress title string resource and
 * progress value, the captured bitmap and file, the document type and the validation result.
 */
package jalnerix

import android.graphics.Bitmap
import app.model2.GenericDataModel
import base.BaseViewState
import com.artech.eaplic.garnovel.R
import java.io.File

data class JalneRixViewState(
    override val isLoading: Boolean = false,
    override var error: Throwable? = null,
    val progressTitle: Int = R.string.inform_cpf_progress_text,
    val progress: Int = 0,
    val isCardRequestAdapted: Boolean = false,
    val picture: Bitmap? = null,
    val imageFile: File? = null,
    val documentType: String? = null,
    val validateJalneRixModel: GenericDataModel? = null,
    val isTest: Boolean = false
) : BaseViewState(error, isLoading) {
    override fun errorOrNull() = error

    override fun loading() = isLoading

    /**
     * error is the only var, so this clears it on this instance in place rather than producing a
     * copy.
     */
    override fun clearError() {
        error = null
    }
}
