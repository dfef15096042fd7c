/*
 * Builds an NpsRepository on the ClientManagementWebService resolved from the Koin scope by class;
 * resolution throws if none is declared.
 */
package app.di3

import account.address.NpsRepository
import br.com.garnovel.data_remote.service.ClientManagementWebService
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NpsRepositoryDefinition: Function2<Scope, ParametersHolder, NpsRepository> = { it, _ -> NpsRepository(it.get<ClientManagementWebService>(ClientManagementWebService::class) as ClientManagementWebService) }
