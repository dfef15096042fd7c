/*
 * Koin definition that builds Retrofit over the OkHttpClient resolved from the scope, aims it at
 * the orders API path and returns the OrdersWebService proxy that Retrofit generates. Each
 * invocation builds a separate Retrofit instance.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.OrdersWebService
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder

internal object OrdersWebServiceDefinition : Function2<Scope, ParametersHolder, OrdersWebService> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder
    ): OrdersWebService {
        // get() throws if the scope has no OkHttpClient definition.
        val client = p1.get<OkHttpClient>()
        val gsonFactory = GsonConverterFactory.create()
        // Retrofit rejects a base URL whose path lacks a trailing slash. Converter factories are
        // tried in the order they are added, and Gson accepts every type, so UnitConverterFactory
        // must come before it.
        val retrofit = Retrofit.Builder()
            .baseUrl(" https://management-gateway.example/pedidos/api/")
            .client(client)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gsonFactory)
            .build()
        return retrofit.create(OrdersWebService::class.java)
    }
}
