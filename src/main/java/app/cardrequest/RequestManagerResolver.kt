package app.cardrequest

import app.onboarding.UpdateStatusUseCase2
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class RequestManagerResolver(
    private val owner: KoinComponent,
    private val ownerProvider: () -> ParametersHolder
) : () -> UpdateStatusUseCase2 {
    override fun invoke(): UpdateStatusUseCase2 {
        // A KoinScopeComponent resolves from its own scope; any other component falls back to the
        // root scope.
        return when (owner) {
            is KoinScopeComponent -> owner.scope.get(UpdateStatusUseCase2::class, null, ownerProvider)
            else -> owner.getKoin().get(UpdateStatusUseCase2::class, null, ownerProvider)
        }
    }

}
