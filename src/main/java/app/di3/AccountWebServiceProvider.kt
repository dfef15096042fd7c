package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.AccountWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the AccountWebService on the container's OkHttpClient.
 * AccountWebService names absolute URLs, so the base URL is only the gateway they share.
 * UnitConverterFactory gets first pick; Gson takes the rest.
 */
val AccountWebServiceProvider: Function2<Scope, ParametersHolder, AccountWebService> = { scope, _ ->
    scope.get<OkHttpClient>(OkHttpClient::class)
        .createRetrofitBuilder("https://apigateway.retail.example/")
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .createService<AccountWebService>("retrofit")
}
