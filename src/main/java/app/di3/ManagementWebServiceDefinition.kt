/*
 * Builds the ManagementWebService client from the scope's OkHttpClient against the console service
 * base URL, with UnitConverterFactory followed by Gson.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.ManagementWebService
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Converter order matters because Retrofit consults factories in insertion order, so
 * UnitConverterFactory is tried before Gson for every body type. The params argument is never
 * read.
 */
val ManagementWebServiceDefinition: Function2<Scope, ParametersHolder, ManagementWebService> = { it, params ->
    val client = it.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
    val gsonConverterFactory: GsonConverterFactory = GsonConverterFactory.create()
    client.createRetrofitBuilder(" https://console-service.example/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gsonConverterFactory).createService<ManagementWebService>("retrofit")
}
