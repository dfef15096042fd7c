/*
 * Acts as the configuration lambda of a separate KoinApplication: invoke registers the Android
 * context and a single module. The module holds one HTTP client, the four liveness APIs built by
 * their factories, four repositories and two view models. Repositories and view models get their
 * constructor arguments through get(), so each argument type needs a matching definition in this
 * module.
 */
package user.usecase

import android.content.Context
import app.di3.LocalServerInterceptor
import app.liveness.di.AppKeyApiFactory
import app.liveness.di.InitializeApiFactory
import app.liveness.di.LivenessApiFactory
import app.liveness.di.SessionTokenApiFactory
import app.liveness.repository.AppKeyRepository
import app.liveness.repository.InitializeRepository
import app.liveness.repository.Liveness3DRepository
import app.liveness.repository.SessionTokenRepository
import app.session2.AuthViewModel
import app.session2.SessionViewModel
import br.com.rentalia.liveness3d.data.remote.api.AppKeyApi
import br.com.rentalia.liveness3d.data.remote.api.InitializeApi
import br.com.rentalia.liveness3d.data.remote.api.Liveness3DApi
import br.com.rentalia.liveness3d.data.remote.api.SessionTokenApi
import okhttp3.OkHttpClient
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.KoinApplication
import org.koin.dsl.module

/**
 * Sets up the liveness SDK's own Koin container: it gets the Android context, an HTTP client, the
 * liveness APIs and the repositories and view models that the liveness screens resolve from it.
 */
class LivenessKoinConfig(private val context: Context) : (KoinApplication) -> Unit {

    /**
     * The module is built once for each config object, and it stays only a description until
     * invoke hands it to an application.
     */
    private val livenessModule = module {
        // One client for the whole container, with LocalServerInterceptor added to every request
        // it makes.
        single { OkHttpClient.Builder().addInterceptor(LocalServerInterceptor()).build() }
        single<Liveness3DApi>(definition = LivenessApiFactory)
        single<SessionTokenApi>(definition = SessionTokenApiFactory)
        single<InitializeApi>(definition = InitializeApiFactory)
        single<AppKeyApi>(definition = AppKeyApiFactory)
        // Each repository takes one argument that Koin resolves by its type from this module.
        single { Liveness3DRepository(get()) }
        single { AppKeyRepository(get()) }
        single { InitializeRepository(get()) }
        single { SessionTokenRepository(get()) }
        // Each view model takes three arguments resolved by type, and viewModel creates an
        // instance for each owner instead of sharing one single.
        viewModel { AuthViewModel(get(), get(), get()) }
        viewModel { SessionViewModel(get(), get(), get()) }
    }

    /**
     * The context is registered before the module, so the definitions can resolve it once they
     * run.
     */
    override fun invoke(application: KoinApplication) {
        application.androidContext(context)
        application.modules(livenessModule)
    }
}
