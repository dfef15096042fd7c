/*
 * Binds AppStateSource to one UserRepositoryImpl whose user local, user remote and session local
 * sources Koin resolves by type.
 */
package app.di3

import app.data.repository.UserRepositoryImpl
import app.repository.AppStateSource
import org.koin.dsl.module

val CardOrderRepositorySingleDefinition = module {
    single<AppStateSource> {
        UserRepositoryImpl(
            userLocalDataSource = get(),
            userRemoteDataSource = get(),
            sessionLocalDataSource = get(),
        )
    }
}
