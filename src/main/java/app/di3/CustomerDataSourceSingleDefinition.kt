package app.di3

import app.data.repository.GuestAuthRepositoryImpl
import org.koin.dsl.module

/**
 * Single GuestAuthRepositoryImpl. Resolution fails if no matching service is declared.
 */
val CustomerDataSourceSingleDefinition = module {
    single { GuestAuthRepositoryImpl(service = get()) }
}
