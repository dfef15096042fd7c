/*
 * Binds ProductSearchSource to one GuestAuthRepositoryImpl fed by the guest auth remote data
 * source from Koin.
 */
package app.di3

import app.data.repository.GuestAuthRepositoryImpl
import app.repository.ProductSearchSource
import org.koin.dsl.module

val CustomerDataSourceSingleDefinition = module {
    single<ProductSearchSource> { GuestAuthRepositoryImpl(authGuestRemoteDataSource = get()) }
}
