package app.di3

import account.address.CardRepository
import org.koin.dsl.module

/**
 * CardRepository needs two services, both resolved by type from the loaded modules.
 */
val CardRepositorySingleDefinition = module {
    single<CardRepository> {
        CardRepository(
            service = get(), masterDataService = get(),
        )
    }
}
