package app.di3

import app.data.repository.IdentifiersRepository
import org.koin.dsl.module

val CustomerRepositorySingleDefinition = module {
    // The only dependency is passed positionally and resolved by type.
    single { IdentifiersRepository(get()) }
}
