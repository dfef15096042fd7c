/*
 * Follows the same upload path as UploadImage, but its Params also carries imageJwt, and the
 * checked Params goes to the repository's observeLinks. Null input or a missing imageFile throws
 * NameRequiredError.
 */
package digitization

import app.model2.GenericDataModel
import app.repository.LinkSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.io.File
import payment.error.NameRequiredError

class UploadImageWithJwt (
    scope: CoroutineScope,
    private val repository: LinkSource
):
    CoroutineUseCase<GenericDataModel, UploadImageWithJwt.Params>(scope) {

    override fun createFlow(params: Params?): Flow<GenericDataModel> {
        // Null input throws NameRequiredError.
        params ?: throw NameRequiredError()
        // Only imageFile is checked here; name and imageJwt pass through exactly as the caller set
        // them.
        if(params.imageFile == null)
        {
            throw NameRequiredError()
        }

        return repository.observeLinks(params)
    }

    data class Params(
        val name: String,
        val imageJwt: String,
        val imageFile: File?
    )
}
