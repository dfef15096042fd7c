/*
 * Registers one shared ApiClient, built with no arguments, in a Koin module.
 */
package app.di3

import api.ApiClient
import org.koin.dsl.module

val ApiSingleDefinition = module {
    single<ApiClient> { ApiClient() }
}
