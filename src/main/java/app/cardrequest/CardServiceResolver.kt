/*
 * Builds the ObserveUsersUseCase behind CardRequestViewModel's lazy cardService, passing the
 * injection parameters that ownerProvider supplies.
 */
package app.cardrequest

import app.usecase.ObserveUsersUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class CardServiceResolver(
    private val owner: KoinComponent,
    private val ownerProvider: () -> ParametersHolder
) : () -> ObserveUsersUseCase {
    override fun invoke(): ObserveUsersUseCase {
        // Components with their own Koin scope resolve from it; any other component falls back to
        // the global container.
        return when (owner) {
            is KoinScopeComponent -> owner.scope.get(ObserveUsersUseCase::class, null, ownerProvider)
            else -> owner.getKoin().get(ObserveUsersUseCase::class, null, ownerProvider)
        }
    }

}
