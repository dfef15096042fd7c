package app.di3

import br.com.garnovel.data_remote.service.AppInvoiceWebService
import app.auth.UnitConverterFactory
import user.usecase.ScopeLookup
import network.RetrofitServices
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Builds the AppInvoiceWebService Retrofit proxy over the u80.z_2 resolved from the scope.
 */
object AppInvoiceWebServiceFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, AppInvoiceWebService> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): AppInvoiceWebService {
        val client = ScopeLookup.resolve(scope, "\$this\$single", parametersHolder, "it", u80.z_2::class.java, null, null) as u80.z_2
        val gson: GsonConverterFactory = GsonConverterFactory.create()
        // Retrofit consults converters in the order added; Gson accepts every type, so
        // UnitConverterFactory must be registered before it.
        val retrofit = androidx.activity.result.d_2.p(" https://management.shop.example/fatura/api/", client)
            .addConverterFactory(UnitConverterFactory.INSTANCE)
            .addConverterFactory(gson)
        return RetrofitServices.create(0, retrofit, "retrofit", AppInvoiceWebService::class.java,
            "null cannot be cast to non-null type br.com.garnovel.data_remote.service.AppInvoiceWebService") as AppInvoiceWebService
    }
}
