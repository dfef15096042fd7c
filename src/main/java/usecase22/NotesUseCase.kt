package usecase22

import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class NotesUseCase(
    scope: CoroutineScope,
    private val repository: RecordSource
) : CoroutineUseCase<Any?, Unit>(scope) {
    /**
     * Takes no input; the flow is the repository's notes stream unchanged.
     */
    override fun createFlow(params: Unit?): Flow<*> {
        return repository.observeNotes()
    }
}
