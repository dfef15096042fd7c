package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.AccountWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the AccountWebService Retrofit proxy over the OkHttpClient resolved from the scope.
 * Its calls all name their own URLs, on this gateway.
 */
object AccountWebServiceProvider : Function2<Scope, ParametersHolder, AccountWebService> {
    override fun invoke(p1: Scope, p2: ParametersHolder): AccountWebService {
        val client: OkHttpClient = p1.get()
        // UnitConverterFactory goes before Gson, which accepts every type.
        return client.createRetrofitBuilder("https://apigateway.retail.example/")
            .addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .createService<AccountWebService>("AccountWebService")
    }
}
