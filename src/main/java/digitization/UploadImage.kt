package digitization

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
    CoroutineUseCase<Any, Any>(scope) {

    override fun createFlow(params: Any?): Flow<Any> {
        // Null or non-Params input throws NameRequiredError; later lines use params as Params.
        params as? Params ?: throw NameRequiredError()
        // A null file also throws, before observeLinkGroups is called.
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
