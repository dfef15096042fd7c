/*
 * Koin definition for the authentication web service, built on the scope's OkHttpClient with the
 * same converter chain as the other service factories.
 */
package app.di3

import br.com.garnovel.data_remote.service.AuthWebService
import app.auth.UnitConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Builds the AuthWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 */
object AuthWebServiceFactory : Function2<Scope, ParametersHolder, AuthWebService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AuthWebService {
        val client = scope.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // Order matters: Retrofit tries UnitConverterFactory before Gson, whose factory claims
        // every type and would shadow any converter placed after it.
        val retrofit = client.createRetrofitBuilder(" https://management.shop.example/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson)
        return retrofit.createService<AuthWebService>("retrofit")
    }
}
