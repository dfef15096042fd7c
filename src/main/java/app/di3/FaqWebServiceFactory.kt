/*
 * Koin definition that creates the FAQ web service on top of the OkHttpClient resolved from the
 * scope rather than on a client of its own.
 */
package app.di3

import br.com.garnovel.data_remote.service.FaqWebService
import app.auth.UnitConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Builds the FaqWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 */
object FaqWebServiceFactory : Function2<Scope, ParametersHolder, FaqWebService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): FaqWebService {
        val client = scope.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // Converter order is significant: Retrofit uses the first factory that handles a type, and
        // Gson handles all of them, so it goes last.
        val retrofit = client.createRetrofitBuilder(" https://management.shop.example/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson)
        return retrofit.createService<FaqWebService>("retrofit")
    }
}
