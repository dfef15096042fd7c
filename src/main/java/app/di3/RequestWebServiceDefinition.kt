/*
 * Provides one Retrofit RequestWebService on the shared OkHttpClient, rooted at the gateway path
 * passed below.
 */
package app.di3

import okhttp3.OkHttpClient
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.RequestWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val RequestWebServiceDefinition = module {
    single<RequestWebService> {
        // The base URL ends with a slash, as Retrofit requires for relative endpoint paths, and
        // UnitConverterFactory is consulted before Gson.
        val retrofit = get<OkHttpClient>().createRetrofitBuilder("https://apigateway.retail.example/solicitacao/api/SolicitacaoCartao/").addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(RequestWebService::class.java)
    }
}
