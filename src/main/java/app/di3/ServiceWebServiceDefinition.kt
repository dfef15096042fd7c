package app.di3

import account.address.ServiceRepository
import br.com.garnovel.data_remote.service.ServiceWebService
import kotlin.jvm.internal.Reflection

/**
 * The cast throws if the lookup yields null or another type.
 */
val ServiceWebServiceDefinition: Function2<na0.e_2, ka0.a_2, ServiceRepository> = {
    it, _ -> ServiceRepository(it.a(null, Reflection.getOrCreateKotlinClass(ServiceWebService::class.java), null) as ServiceWebService)
}
