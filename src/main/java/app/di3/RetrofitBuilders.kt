package app.di3

import okhttp3.OkHttpClient
import retrofit2.Retrofit

/** A Retrofit builder for [baseUrl] whose calls go through this client. */
fun OkHttpClient.createRetrofitBuilder(baseUrl: String): Retrofit.Builder =
    Retrofit.Builder()
        .baseUrl(baseUrl.trim())
        .client(this)

/** Builds the Retrofit ([name] is what the definitions call it) and creates the service [T] on it. */
@Suppress("UNUSED_PARAMETER")
inline fun <reified T> Retrofit.Builder.createService(name: String): T = build().create(T::class.java)
