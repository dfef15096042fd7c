package app.di3

import androidx.activity.result.d_2
import app.auth.UnitConverterFactory
import br.com.garnovel.data_remote.service.CardWebService
import org.koin.dsl.module
import retrofit2.converter.gson.GsonConverterFactory

val CardWebServiceDefinition = module {
    single<CardWebService> {
        // Gson goes last because it accepts every type. UnitConverterFactory must come first to be
        // consulted.
        val retrofit = d_2.p(
            " https://management.retail.example/",
            get(),
        ).addConverterFactory(UnitConverterFactory)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        retrofit.create(CardWebService::class.java)
    }
}
