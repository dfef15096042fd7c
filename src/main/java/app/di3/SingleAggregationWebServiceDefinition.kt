/*
 * Creates the AggregationWebService Retrofit proxy from the scope's OkHttpClient. It uses the same
 * converter setup as the address service but a different base URL.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.AggregationWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object SingleAggregationWebServiceDefinition : Function2<Scope, ParametersHolder, AggregationWebService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AggregationWebService {
        val hcfg = p1.get<OkHttpClient>()

        val factory = GsonConverterFactory.create()

        // The base URL ends in a slash, which Retrofit requires, and the service's relative
        // endpoint paths are resolved against it.
        return Retrofit.Builder()
            .baseUrl("https://apigateway.shop.example/agregador/api/")
            .client(hcfg)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(factory)
            .build()
            .create(AggregationWebService::class.java)
    }
}
