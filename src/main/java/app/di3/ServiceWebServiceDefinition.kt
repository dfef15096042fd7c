/*
 * Builds a ServiceRepository around the ServiceWebService that the scope resolves, creating a new
 * repository on each call; parameters are ignored.
 */
package app.di3

import account.address.ServiceRepository
import br.com.garnovel.data_remote.service.ServiceWebService
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServiceWebServiceDefinition: Function2<Scope, ParametersHolder, ServiceRepository> = {
    it, _ -> ServiceRepository(it.get<ServiceWebService>(ServiceWebService::class) as ServiceWebService)
}
