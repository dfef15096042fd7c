/*
 * Binds PreferenceStore to one IdentifiersRepository whose sole dependency Koin resolves by type.
 */
package app.di3

import app.data.repository.IdentifiersRepository
import app.repository.PreferenceStore
import org.koin.dsl.module

val CustomerRepositorySingleDefinition = module {
    single<PreferenceStore> { IdentifiersRepository(get()) }
}
