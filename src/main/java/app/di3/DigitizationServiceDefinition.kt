/*
 * Builds a DigitizationRepository around the DigitizationWebService that Koin resolves by type
 * when this definition runs.
 */
package app.di3

import account.address.DigitizationRepository
import br.com.garnovel.data_remote.service.DigitizationWebService
import org.koin.core.definition.Definition

val DigitizationServiceDefinition: Definition<DigitizationRepository> = {
    DigitizationRepository(get<DigitizationWebService>())
}
