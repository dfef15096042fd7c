package app.usecase5

import android.os.Looper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.rules.ExternalResource
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.Shadows.shadowOf

/**
 * Gives use cases the DispatcherProvider that the app's Koin module (app/di3/AppModule) provides, and runs one
 * execute() to its callback on Robolectric's main looper.
 */
class UseCaseTestRule : ExternalResource() {
    val scope = CoroutineScope(SupervisorJob())

    override fun before() {
        startKoin { modules(module { single { DispatcherProvider() } }) }
    }

    override fun after() {
        stopKoin()
    }

    fun <T, P> run(useCase: CoroutineUseCase<T, P>, params: P?): Result<T> {
        var result: Result<T>? = null
        useCase.execute(params, onError = { result = Result.failure(it) }, onSuccess = { result = Result.success(it) })
        val deadline = System.currentTimeMillis() + 5_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result ?: error("the use case gave no result")
    }
}
