/*
 * Builds the app data repository for Koin on the ItemApi that the calling scope resolves.
 */
package app.di3

import app.data.repository.AppDataRepositoryImpl
import app.service.ItemApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppDataRepositoryDefinition : Function2<Scope, ParametersHolder, AppDataRepositoryImpl> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AppDataRepositoryImpl {
        // A null qualifier asks for the ItemApi declared without a name.
        return AppDataRepositoryImpl(
            p1.get(
                ItemApi::class,
                null
            )
        )
    }
}
