package app.onboarding

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class PreferencesUseCase constructor(
    scope: CoroutineScope,
    private val preferencesRepository: SettingsStore,
) : CoroutineUseCase<Any?>(scope) {

    override fun buildFlow(params: Any?): Flow<Any?> {
        params as Unit
        // saveReviewDate runs only when the flow is collected, and runs again on every collection.
        return flow {
            emit(preferencesRepository.saveReviewDate())
        }
    }

}
