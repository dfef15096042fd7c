/*
 * Koin factory that builds a Retrofit client on the shared OkHttpClient and returns Retrofit's
 * implementation of ProductWebService.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.ProductWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

internal object ProductWebServiceDefinition : Function2<Scope, ParametersHolder, ProductWebService> {
    override operator fun invoke(
        scope: Scope,
        params: ParametersHolder,
    ): br.com.garnovel.data_remote.service.ProductWebService {
        // Koin must already have an OkHttpClient registered, or this lookup throws.
        val okHttpClient: OkHttpClient = scope.get()

        // Retrofit asks converter factories in the order they are added, so UnitConverterFactory
        // is tried before Gson handles the remaining types.
        val retrofit: Retrofit = Retrofit.Builder().baseUrl(" https://apigateway.example/produto/api/").client(okHttpClient).addConverterFactory(UnitConverterFactory).addConverterFactory(GsonConverterFactory.create()).build()

        return retrofit.create(br.com.garnovel.data_remote.service.ProductWebService::class.java)
    }
}
