/*
 * Resolves a LocalStore from the Koin scope by class and passes it to a new
 * RemoteConfigRepositoryImpl; the parameters holder is not read, and resolution throws if no
 * LocalStore is declared.
 */
package app.di3

import app.data.repository.RemoteConfigRepositoryImpl
import app.service.LocalStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object RemoteConfigRepositoryImplFactory : Function2<Scope, ParametersHolder, RemoteConfigRepositoryImpl> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): RemoteConfigRepositoryImpl {
        val localStore = scope.get<LocalStore>(LocalStore::class) as LocalStore
        return RemoteConfigRepositoryImpl(localStore)
    }
}
