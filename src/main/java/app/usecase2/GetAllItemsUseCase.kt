package app.usecase2

import app.repository.ProfileSettingsSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class GetAllItemsUseCase(
    scope: CoroutineScope,
    private val repository: ProfileSettingsSource
) : CoroutineUseCase<Any, Unit>(scope) {
    override fun createFlow(params: Unit?): Flow<Any> {
        // No input is needed; the repository's isPageEnabled flow is returned without any mapping
        // or filtering.
        return repository.isPageEnabled()
    }
}
