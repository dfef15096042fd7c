/*
 * Builds the CommunicationService client over the OkHttpClient resolved from Koin.
 */
package app.di3

import br.com.garnovel.data_remote.service.CommunicationService
import app.auth.UnitConverterFactory
import org.koin.core.definition.Definition
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

val CommunicationRetrofitDefinition: Definition<CommunicationService> = {
    get<OkHttpClient>()
        .createRetrofitBuilder(" https://management-gateway.example/")
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .createService<CommunicationService>("retrofit")
}
