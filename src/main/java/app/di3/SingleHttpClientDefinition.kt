package app.di3

import app.auth.SessionInterceptor
import app.data.source.SessionLocalDataSource
import java.util.concurrent.TimeUnit
import okhttp3.Dispatcher
import okhttp3.OkHttpClient
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SingleHttpClientDefinition : Function2<Scope, ParametersHolder, OkHttpClient> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): OkHttpClient {
        val sessionLocalStore = p1.get<SessionLocalDataSource>()
        val builder = OkHttpClient.Builder()
        // This dispatcher belongs only to this client, so the limit below covers only its calls.
        // Other calls queue behind the one running.
        val disp = Dispatcher()
        // only one request runs at a time
        disp.maxRequests = 1
        builder.dispatcher(disp)
        builder.addInterceptor(SessionInterceptor(sessionLocalStore))
        // Off unless the app.server.url property is set: then every call goes to that local server.
        builder.addInterceptor(LocalServerInterceptor())
        // Connect, read and write each get their own 30 seconds, so one call can take longer than
        // that in total.
        builder.connectTimeout(30L, TimeUnit.SECONDS)
        builder.readTimeout(30L, TimeUnit.SECONDS)
        builder.writeTimeout(30L, TimeUnit.SECONDS)
        return builder.build()
    }
}
