/*
 * Builds a Retrofit instance that sends calls through the given client, decodes bodies with the
 * given Gson and adapts calls with ApiCallAdapterFactory; a null baseUrl gets a fixed default.
 */
package app.network

import app.net.adapter.ApiCallAdapterFactory
import com.google.gson.Gson
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

fun createRetrofit(
    gson: Gson,
    client: OkHttpClient,
    baseUrl: String?
): Retrofit {
    return Retrofit
        .Builder()
        .baseUrl(baseUrl ?: "https://service.example:8443")
        .addCallAdapterFactory(ApiCallAdapterFactory())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .client(client)
        .build()
}
