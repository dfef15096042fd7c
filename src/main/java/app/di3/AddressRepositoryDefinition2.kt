package app.di3

import app.data.repository.ProductRepository
import app.service.SyncApi
import kotlin.jvm.internal.Reflection

/**
 * Throws at the cast unless the looked-up value is a non-null SyncApi.
 */
val AddressRepositoryDefinition2: Function2<na0.e_2, ka0.a_2, ProductRepository> = { it, _ -> ProductRepository(it.a(null, Reflection.getOrCreateKotlinClass(SyncApi::class.java), null) as SyncApi) }
