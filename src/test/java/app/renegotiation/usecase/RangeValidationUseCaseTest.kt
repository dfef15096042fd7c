package app.renegotiation.usecase

import android.os.Looper
import app.usecase5.DispatcherProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import payment.error.IncompleteEmailError
import payment.error.MinimumEntryValueError
import payment.error.NameRequiredError

/** Job 28: the renegotiation's entry value must lie strictly between the offer's minimum and maximum. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class RangeValidationUseCaseTest {

    @Before
    fun setUp() {
        startKoin { modules(module { single { DispatcherProvider() } }) }
    }

    @After
    fun tearDown() {
        stopKoin()
    }

    private fun validate(params: RangeValidationUseCase.Params?): Result<Any?> {
        var result: Result<Any?>? = null
        RangeValidationUseCase(CoroutineScope(SupervisorJob()))
            .execute(params, onError = { result = Result.failure(it) }, onSuccess = { result = Result.success(it) })
        val deadline = System.currentTimeMillis() + 5_000
        while (result == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        return result!!
    }

    @Test
    fun entryValueInsideTheRangePasses() {
        assertTrue(validate(RangeValidationUseCase.Params(50f, 10.0, 100.0)).isSuccess)
    }

    @Test
    fun entryValueAtEitherBoundIsRefusedWithItsOwnError() {
        val low = validate(RangeValidationUseCase.Params(10f, 10.0, 100.0)).exceptionOrNull()
        val high = validate(RangeValidationUseCase.Params(100f, 10.0, 100.0)).exceptionOrNull()
        assertTrue(low is MinimumEntryValueError)
        assertTrue(high is IncompleteEmailError)
        assertEquals("O valor máximo de entrada é R\$ 100,00", high!!.message?.replace('\u00a0', ' '))
    }

    @Test
    fun missingParametersAreRefused() {
        assertTrue(validate(null).exceptionOrNull() is NameRequiredError)
    }
}
