/*
 * Binds DeviceApi to one SolicitationRepositoryImpl whose web service is resolved from Koin.
 */
package app.di3

import account.address.SolicitationRepositoryImpl
import app.service.DeviceApi
import org.koin.dsl.module

val SolicitationRepositorySingleDefinition = module {
    single<DeviceApi> { SolicitationRepositoryImpl(webService = get()) }
}
