/*
 * Forwards a digitization result to the repository's observeLinkItems and returns its
 * GenericDataModel flow. Unlike the consent use cases, the generic argument fixes the input type
 * to Params, so only null can fail the guard.
 */
package digitization

import app.model2.GenericDataModel
import app.repository.LinkSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import payment.error.NameRequiredError

class SubmitDigitizationResult (
    scope: CoroutineScope,
    private val digitizationRepository: LinkSource
):
    CoroutineUseCase<GenericDataModel, SubmitDigitizationResult.Params>(scope) {

    override fun createFlow(params: Params?): Flow<GenericDataModel> {
        // Null input throws NameRequiredError; no field is checked, so the whole Params goes to
        // the repository.
        params ?: throw NameRequiredError()

        return digitizationRepository.observeLinkItems(params)
    }

    /**
     * Every field is non-null, so a caller must supply each value before a Params can be built.
     */
    data class Params(
        val appKey: String,

        val isValid: Boolean,
        val idCode: Double,
        val cause: String,
        val protocol: String,
        val resultScan: String
    )
}
