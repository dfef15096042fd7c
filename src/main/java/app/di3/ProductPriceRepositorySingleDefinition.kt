/*
 * Registers one ProductPriceRepositoryImpl, typed as itself, with an event logger, a data source
 * and the Android context.
 */
package app.di3

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import price.ProductPriceRepositoryImpl

val ProductPriceRepositorySingleDefinition = module {
    single {
        ProductPriceRepositoryImpl(
            eventLogger = get(),
            dataSource = get(), context = androidContext()
        )
    }
}
