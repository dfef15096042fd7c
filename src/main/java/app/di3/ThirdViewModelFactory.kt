package app.di3

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.verification.VerificationViewModel

/**
 * Koin view-model definition that creates a fresh [VerificationViewModel] on every call.
 */
class ThirdViewModelFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused, so parameters passed at lookup are ignored. Each call returns a
     * new VerificationViewModel.
     */
    public override fun invoke(scope: Scope, params: ParametersHolder): Any = VerificationViewModel()

    companion object {
        @JvmField
        val instance: ThirdViewModelFactory = ThirdViewModelFactory()
    }
}
