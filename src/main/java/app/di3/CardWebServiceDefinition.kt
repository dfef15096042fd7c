/*
 * Provides one Retrofit CardWebService built on the shared OkHttpClient with the management base
 * URL.
 */
package app.di3

import okhttp3.OkHttpClient
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.CardWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val CardWebServiceDefinition = module {
    single<CardWebService> {
        // Retrofit tries converter factories in the order they are added, so UnitConverterFactory
        // sees each type before Gson does.
        val retrofit = get<OkHttpClient>().createRetrofitBuilder(" https://management.retail.example/").addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(CardWebService::class.java)
    }
}
