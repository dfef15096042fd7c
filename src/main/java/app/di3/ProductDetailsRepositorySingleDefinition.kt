package app.di3

import app.data.repository.ProductDetailsRepository
import app.repository.ShippingSource
import org.koin.dsl.module

/**
 * Single ProductDetailsRepository. Its service is resolved by type, and resolution fails if none is
 * declared.
 */
val ProductDetailsRepositorySingleDefinition = module {
    single<ShippingSource> { ProductDetailsRepository(dataSource = get()) }
}
