/*
 * Produces a fresh PostalCodeSearchUseCase per call, pairing the passed CoroutineScope with the
 * NotificationSource that Koin resolves from its scope.
 */
package app.di3

import address4.PostalCodeSearchUseCase
import app.repository.NotificationSource
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PostalCodeSearchUseCaseFactory : Function2<Scope, ParametersHolder, PostalCodeSearchUseCase> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): PostalCodeSearchUseCase {
        // The first parameter supplies the scope and must be a CoroutineScope, otherwise the cast
        // throws.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return PostalCodeSearchUseCase(
            scope, koinScope.get<NotificationSource>(NotificationSource::class) as NotificationSource)
    }
}
