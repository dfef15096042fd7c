package app.di3

import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import my_card.actions.PurchaseViewModel

/**
 * Koin view-model definition that creates a fresh [PurchaseViewModel] on every call.
 */
class SecondViewModelFactory : Lambda<Any>(2), Function2<Scope, ParametersHolder, Any> {
    /**
     * Both arguments go unused, so parameters passed at lookup are ignored. Each call returns a
     * new PurchaseViewModel.
     */
    public override fun invoke(scope: Scope, params: ParametersHolder): Any = PurchaseViewModel()

    companion object {
        @JvmField
        val instance: SecondViewModelFactory = SecondViewModelFactory()
    }
}
