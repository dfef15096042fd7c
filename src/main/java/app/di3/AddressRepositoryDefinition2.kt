/*
 * Wraps the scope's SyncApi in a new ProductRepository each time it is invoked; the parameters
 * holder is not read.
 */
package app.di3

import app.data.repository.ProductRepository
import app.service.SyncApi
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AddressRepositoryDefinition2: Function2<Scope, ParametersHolder, ProductRepository> = { it, _ -> ProductRepository(it.get<SyncApi>(SyncApi::class) as SyncApi) }
