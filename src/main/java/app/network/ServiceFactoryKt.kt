/*
 * Creates a Retrofit-backed serviceClass implementation; a null baseUrl gets this file's default
 * instead of createRetrofit's.
 */
package app.network

import com.google.gson.Gson
import okhttp3.OkHttpClient

fun <S> createService(
    gson: Gson,
    okHttpClient: OkHttpClient,
    serviceClass: Class<S>,
    baseUrl: String?
): S {
    val retrofit = createRetrofit(gson, okHttpClient, baseUrl ?: "https://service.example")
    return retrofit.create(serviceClass)
}
