/*
 * Builds the ObserveAccountUseCase behind CardRequestViewModel's lazy cardLookup, passing the
 * injection parameters that ownerProvider supplies.
 */
package app.cardrequest

import app.usecase.ObserveAccountUseCase
import app.koin.KoinComponent
import app.koin.KoinScopeComponent
import org.koin.core.parameter.ParametersHolder

class CardLookupResolver(
    private val owner: KoinComponent,
    private val ownerProvider: () -> ParametersHolder
) : () -> ObserveAccountUseCase {
    override fun invoke(): ObserveAccountUseCase {
        // Components with their own Koin scope resolve from it; any other component falls back to
        // the global container.
        return when (owner) {
            is KoinScopeComponent -> owner.scope.get(ObserveAccountUseCase::class, null, ownerProvider)
            else -> owner.getKoin().get(ObserveAccountUseCase::class, null, ownerProvider)
        }
    }

}
