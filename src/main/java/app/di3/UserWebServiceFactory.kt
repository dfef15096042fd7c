/*
 * Koin definition that builds the user web service with a new Retrofit builder over the scope's
 * OkHttpClient and a freshly created Gson converter.
 */
package app.di3

import br.com.garnovel.data_remote.service.UserWebService
import app.auth.UnitConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Builds the UserWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 */
object UserWebServiceFactory : Function2<Scope, ParametersHolder, UserWebService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserWebService {
        val client = scope.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // Retrofit checks converter factories in insertion order, so UnitConverterFactory must
        // precede Gson, which accepts every type.
        val retrofit = client.createRetrofitBuilder("https://api.shop.example/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson)
        return retrofit.createService<UserWebService>("retrofit")
    }
}
