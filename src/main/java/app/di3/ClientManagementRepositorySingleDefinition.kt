/*
 * Binds ProfileApi to one ClientRepositoryImpl whose service comes from Koin.
 */
package app.di3

import account.address.ClientRepositoryImpl
import app.service.ProfileApi
import org.koin.dsl.module

val ClientManagementRepositorySingleDefinition = module {
    single<ProfileApi> {
        ClientRepositoryImpl(service = get())
    }
}
