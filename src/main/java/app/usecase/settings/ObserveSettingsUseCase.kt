/*
 * Exposes the locale source's currency stream as a coroutine use case whose values may be null.
 */
package app.usecase.settings

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import app.serviceavailability.ServiceAvailabilityDataModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveSettingsUseCase(
    scope: CoroutineScope,
    private val repository: LocaleSource,
) : CoroutineUseCase<ServiceAvailabilityDataModel?, Unit>(scope) {
    /**
     * Takes no input and returns the locale source's observeCurrency() flow unchanged.
     */
    override fun createFlow(params: Unit?): Flow<ServiceAvailabilityDataModel?> {
        // The nullable ServiceAvailabilityDataModel type lets the flow emit null. params is
        // ignored.
        return repository.observeCurrency()
    }
}
