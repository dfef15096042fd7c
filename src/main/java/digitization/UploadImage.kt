/*
 * Uploads a named image. createFlow accepts only a non-null Params whose imageFile is set, then
 * passes it whole to the repository's observeLinkGroups and returns its GenericDataModel flow.
 */
package digitization

import app.model2.GenericDataModel
import app.repository.LinkSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.io.File
import payment.error.NameRequiredError

class UploadImage (
    scope: CoroutineScope,
    private val digitizationRepository: LinkSource
):
    CoroutineUseCase<GenericDataModel, UploadImage.Params>(scope) {

    override fun createFlow(params: Params?): Flow<GenericDataModel> {
        // Null input throws NameRequiredError.
        params ?: throw NameRequiredError()
        // imageFile is nullable in Params, so a Params without a file is rejected here rather than
        // reaching observeLinkGroups.
        if(params.imageFile == null)
        {
            throw NameRequiredError()
        }

        return digitizationRepository.observeLinkGroups(params)
    }

    data class Params(
        val name: String,
        val imageFile: File?
    )
}
