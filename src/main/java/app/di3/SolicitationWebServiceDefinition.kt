/*
 * Provides one Retrofit SolicitationWebService on the shared OkHttpClient, using the same base URL
 * as the RequestWebService definition.
 */
package app.di3

import okhttp3.OkHttpClient
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.SolicitationWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val SolicitationWebServiceDefinition = module {
    single<SolicitationWebService> {
        // Converter order matters: Retrofit asks UnitConverterFactory first and falls back to Gson
        // for any type it declines.
        val retrofit = get<OkHttpClient>().createRetrofitBuilder("https://apigateway.retail.example/solicitacao/api/SolicitacaoCartao/").addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(SolicitationWebService::class.java)
    }
}
