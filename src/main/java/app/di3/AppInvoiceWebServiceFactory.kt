/*
 * Koin definition turning the scope's OkHttpClient into a Retrofit-backed invoice service with two
 * body converters.
 */
package app.di3

import br.com.garnovel.data_remote.service.AppInvoiceWebService
import app.auth.UnitConverterFactory
import retrofit2.converter.gson.GsonConverterFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import okhttp3.OkHttpClient

/**
 * Builds the AppInvoiceWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 */
object AppInvoiceWebServiceFactory : Function2<Scope, ParametersHolder, AppInvoiceWebService> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): AppInvoiceWebService {
        val client = scope.get<OkHttpClient>(OkHttpClient::class) as OkHttpClient
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // Retrofit asks converter factories in the order they were added, so UnitConverterFactory
        // sees each type first; Gson's factory accepts every type, so any factory added after it
        // would never be reached.
        val retrofit = client.createRetrofitBuilder(" https://management.shop.example/fatura/api/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(gson)
        return retrofit.createService<AppInvoiceWebService>("retrofit")
    }
}
