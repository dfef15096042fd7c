/*
 * Builds a RequestRepository around the RequestWebService that Koin resolves by type when this
 * runs.
 */
package app.di3

import br.com.garnovel.data_remote.service.RequestWebService
import account.address.RequestRepository
import org.koin.core.definition.Definition

val RequestServiceDefinition: Definition<RequestRepository> = {
    RequestRepository(get<RequestWebService>())
}
