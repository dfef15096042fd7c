package app.di3

import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.ServiceWebService
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the ServiceWebService on the container's OkHttpClient.
 * ServiceWebService names paths relative to the gateway; the tree names no further API path for it.
 * UnitConverterFactory gets first pick; Gson takes the rest.
 */
val ServiceWebServiceProvider: Function2<Scope, ParametersHolder, ServiceWebService> = { scope, _ ->
    scope.get<OkHttpClient>(OkHttpClient::class)
        .createRetrofitBuilder("https://apigateway.retail.example/")
        .addConverterFactory(UnitConverterFactory)
        .addConverterFactory(GsonConverterFactory.create())
        .createService<ServiceWebService>("retrofit")
}
