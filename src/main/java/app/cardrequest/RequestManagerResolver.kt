/*
 * Builds the DeleteStatusRequestUseCase behind CardRequestViewModel's requestManager, which
 * RequestStarter calls after the status read, using the injection parameters from ownerProvider.
 */
package app.cardrequest

import app.onboarding.DeleteStatusRequestUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class RequestManagerResolver(
    private val owner: KoinComponent,
    private val ownerProvider: () -> ParametersHolder
) : () -> DeleteStatusRequestUseCase {
    override fun invoke(): DeleteStatusRequestUseCase {
        // Components with their own Koin scope resolve from it; any other component falls back to
        // the global container.
        return when (owner) {
            is KoinScopeComponent -> owner.scope.get(DeleteStatusRequestUseCase::class, null, ownerProvider)
            else -> owner.getKoin().get(DeleteStatusRequestUseCase::class, null, ownerProvider)
        }
    }

}
