/*
 * Use case that takes no real input and returns the repository's notes flow, which emits
 * GetSearchModel values.
 */
package usecase22

import app.repository.RecordSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import search2.GetSearchModel

class NotesUseCase(
    scope: CoroutineScope,
    private val repository: RecordSource
) : CoroutineUseCase<GetSearchModel, Unit>(scope) {
    /**
     * The params are ignored, so every call goes straight to observeNotes.
     */
    override fun createFlow(params: Unit?): Flow<GetSearchModel> {
        return repository.observeNotes()
    }
}
