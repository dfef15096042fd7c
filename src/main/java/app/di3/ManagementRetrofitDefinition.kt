/*
 * Builds the Retrofit service for the management API on the OkHttpClient resolved from the Koin
 * scope. Any interceptors and timeouts configured on that client therefore apply to these calls.
 */
package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.ManagementWebService
import okhttp3.OkHttpClient
import org.koin.core.scope.Scope
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder

object ManagementRetrofitDefinition : Function2<Scope, ParametersHolder, ManagementWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): ManagementWebService {
        val client: OkHttpClient = p1.get()
        val gsonFactory = GsonConverterFactory.create()
        // Retrofit asks converter factories in the order they were added. UnitConverterFactory is
        // therefore consulted before Gson, which would otherwise claim every type.
        val retrofit = Retrofit.Builder()
            .baseUrl("https://apigateway.store.example/gestao/api/v2/")
            .client(client)
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gsonFactory)
            .build()
        return retrofit.create(ManagementWebService::class.java)
    }
}
