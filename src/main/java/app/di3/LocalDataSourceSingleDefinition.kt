package app.di3

import app.data.repository.ProductRepository2
import app.repository.ShippingSource
import org.koin.dsl.module

/**
 * Single ProductRepository2. Its service is resolved by type, and resolution fails if none is
 * declared.
 */
val LocalDataSourceSingleDefinition = module {
    single<ShippingSource> { ProductRepository2(dataSource = get()) }
}
