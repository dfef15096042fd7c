package app.usecase.settings

import app.repository.LocaleSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveSettingsUseCase(
    scope: CoroutineScope,
    private val repository: LocaleSource,
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * Takes no input and returns the locale source's observeCurrency() flow unchanged, typed Any?.
     */
    override fun createFlow(params: Unit?): Flow<Any?> {
        return repository.observeCurrency()
    }
}
