/*
 * Builds the DigitizationWebService client, under the digitalizacao API base path, over the
 * OkHttpClient resolved from Koin.
 */
package app.di3

import br.com.garnovel.data_remote.service.DigitizationWebService
import app.auth.UnitConverterFactory
import org.koin.core.definition.Definition
import retrofit2.converter.gson.GsonConverterFactory
import okhttp3.OkHttpClient

val DigitizationRetrofitDefinition: Definition<DigitizationWebService> = {
    get<OkHttpClient>()
        .createRetrofitBuilder("https://gateway.example/digitalizacao/api/")
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .createService<DigitizationWebService>("retrofit")
}
