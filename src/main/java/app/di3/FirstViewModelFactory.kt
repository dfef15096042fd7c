package app.di3

import kotlin.jvm.internal.Lambda
import app.biometric.facial.LivenessViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Koin view-model definition that creates a fresh [LivenessViewModel] on every call.
 */
class FirstViewModelFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused, so parameters passed at lookup are ignored. Each call returns a
     * new LivenessViewModel.
     */
    public override fun invoke(scope: Scope, params: ParametersHolder): Any = LivenessViewModel()

    companion object {
        @JvmField
        val instance: FirstViewModelFactory = FirstViewModelFactory()
    }
}
