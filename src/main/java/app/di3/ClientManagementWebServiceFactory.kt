/*
 * Koin definition that builds the client-management web service over the scope's OkHttpClient,
 * creating a fresh Gson converter and Retrofit builder on every call.
 */
package app.di3

import br.com.garnovel.data_remote.service.ClientManagementWebService
import app.auth.UnitConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Builds the ClientManagementWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 */
object ClientManagementWebServiceFactory : Function2<Scope, ParametersHolder, ClientManagementWebService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): ClientManagementWebService {
        val client = scope.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // UnitConverterFactory is registered first because Retrofit picks the first factory that
        // returns a converter, and the Gson factory returns one for any type.
        val retrofit = client.createRetrofitBuilder(" https://management.shop.example/cliente/api/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson)
        return retrofit.createService<ClientManagementWebService>("retrofit")
    }
}
