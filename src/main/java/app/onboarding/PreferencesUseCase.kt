package app.onboarding

import app.repository.SettingsStore
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class PreferencesUseCase constructor(
    scope: CoroutineScope,
    private val preferencesRepository: SettingsStore,
) : CoroutineUseCase<Unit, Unit>(scope) {

    override fun createFlow(params: Unit?): Flow<Unit> {
        // The review date is saved only when the flow is collected, and again on every collection.
        return SaveReviewDateFlow(preferencesRepository)()
    }

}
