package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel2.ExtrasViewModelFactory
import ka0.DefinitionParameters
import kotlin.reflect.KClass
import qualifier.Qualifier
import na0.KoinScope

class ViewModelFactory(
    @JvmField val viewModelClass: KClass<out ViewModel>,
    @JvmField val scope: KoinScope,
    @JvmField val qualifier: Qualifier?,

    @JvmField val parametersProducer: (() -> DefinitionParameters)?
) : Factory {

    /**
     * Always throws; only the CreationExtras overload below can create view models.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    /**
     * modelClass is ignored: the scope resolves viewModelClass, cast to T unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        // New per call, pairing the parameter producer with this request's extras.
        val state: ExtrasViewModelFactory = ExtrasViewModelFactory(parametersProducer, extras)
        return scope.getViewModel(StateProvider(state), viewModelClass, qualifier) as T
    }

}
