/*
 * Registers one CepRepositoryImpl, typed as itself, with its service resolved from Koin.
 */
package app.di3

import cep.CepRepositoryImpl
import org.koin.dsl.module

val CepRepositorySingleDefinition = module {
    single { CepRepositoryImpl(service = get()) }
}
