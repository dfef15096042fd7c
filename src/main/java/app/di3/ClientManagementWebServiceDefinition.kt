package app.di3

import account.address.NpsRepository
import br.com.garnovel.data_remote.service.ClientManagementWebService
import kotlin.jvm.internal.Reflection

/**
 * Yields an NpsRepository; the lookup must return a non-null ClientManagementWebService or the
 * cast throws.
 */
val ClientManagementWebServiceDefinition: Function2<na0.e_2, ka0.a_2, NpsRepository> = { it, _ -> NpsRepository(it.a(null, Reflection.getOrCreateKotlinClass(ClientManagementWebService::class.java), null) as ClientManagementWebService) }
