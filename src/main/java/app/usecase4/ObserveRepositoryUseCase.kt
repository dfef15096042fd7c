package app.usecase4

import app.repository.AppStateSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class ObserveRepositoryUseCase(
    scope: CoroutineScope,
    private val repository: AppStateSource
): CoroutineUseCase<Unit, AppState>(scope) {
    /**
     * The params argument is ignored; each call returns the repository's user stream as is.
     */
    public override fun observe(params: Unit?): Flow<AppState> {
        return repository.observeUser()
    }
}
