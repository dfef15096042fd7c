package app.di3

import account.address.SolicitationRepositoryImpl
import org.koin.dsl.module

/**
 * Single SolicitationRepositoryImpl. Its service is resolved by type on first injection.
 */
val SolicitationRepositorySingleDefinition = module {
    single { SolicitationRepositoryImpl(service = get()) }
}
