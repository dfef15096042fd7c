/*
 * Exposes the repository's observeOffers stream as a use case that takes no input.
 */
package app.registration.usecase

import app.cardmodel.CardDetailsModel
import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class LoadRegistrationUseCase(
    scope: CoroutineScope,
    val repository: RecordSource
) : CoroutineUseCase<CardDetailsModel, Unit>(scope) {
    /**
     * The parameter is ignored, so a null argument still returns the repository flow.
     */
    override fun createFlow(parameter: Unit?): Flow<CardDetailsModel> =
        repository.observeOffers()
}
