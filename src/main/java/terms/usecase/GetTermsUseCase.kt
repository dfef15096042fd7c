package terms.usecase

import app.repository.NotificationSource
import app.usecase5.CoroutineUseCase
import kotlinx.coroutines.CoroutineScope
import terms.TermsModel

class GetTermsUseCase(
    scope: CoroutineScope,
    private val repository: NotificationSource
) : CoroutineUseCase<List<TermsModel>, Unit>(scope) {

    /**
     * Params are ignored; the flow comes directly from the repository's menu observation.
     */
    override fun createFlow(params: Unit?) = repository.observeMenu()

}
