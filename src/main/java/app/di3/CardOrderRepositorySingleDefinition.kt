package app.di3

import app.data.repository.UserRepositoryImpl
import org.koin.dsl.module

val CardOrderRepositorySingleDefinition = module {
    // All three dependencies are resolved by type. Any missing definition fails resolution.
    single {
        UserRepositoryImpl(
            userProfileDataSource = get(),
            permissionApi = get(),
            sessionLocalDataSource = get(),
        )
    }
}
