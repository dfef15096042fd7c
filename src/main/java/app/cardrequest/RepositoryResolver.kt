/*
 * Builds the GetRequestStatusUseCase behind CardRequestViewModel's lazy repository, passing the
 * injection parameters that ownerProvider supplies.
 */
package app.cardrequest

import app.onboarding.GetRequestStatusUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class RepositoryResolver(
    private val owner: KoinComponent,
    private val ownerProvider: () -> ParametersHolder
) : () -> GetRequestStatusUseCase {
    override fun invoke(): GetRequestStatusUseCase {
        // Components with their own Koin scope resolve from it; any other component falls back to
        // the global container.
        return when (owner) {
            is KoinScopeComponent -> owner.scope.get(GetRequestStatusUseCase::class, null, ownerProvider)
            else -> owner.getKoin().get(GetRequestStatusUseCase::class, null, ownerProvider)
        }
    }

}
