/*
 * Binds ItemApi to one CardRepository built from the card and master data web services resolved by
 * Koin.
 */
package app.di3

import account.address.CardRepository
import app.service.ItemApi
import org.koin.dsl.module

val CardRepositorySingleDefinition = module {
    single<ItemApi> {
        CardRepository(
            cardWebService = get(), masterDataWebService = get(),
        )
    }
}
