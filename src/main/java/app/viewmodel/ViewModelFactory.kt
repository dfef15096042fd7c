/*
 * Android ViewModel factory resolving view models from a Koin scope; only the CreationExtras
 * overload works, passing extras and the optional parameter producer to Koin together.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider.Factory
import androidx.lifecycle.viewmodel.CreationExtras
import app.viewmodel2.ExtrasViewModelFactory
import kotlin.reflect.KClass
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import org.koin.core.scope.Scope

class ViewModelFactory(
    @JvmField val viewModelClass: KClass<out ViewModel>,
    @JvmField val scope: Scope,
    @JvmField val qualifier: Qualifier?,

    @JvmField val parametersProducer: (() -> ParametersHolder)?
) : Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects creation without extras; callers need a ViewModelProvider path supplying
        // CreationExtras.
        throw UnsupportedOperationException(
            "Factory.create(String) is unsupported.  This Factory requires " +
                    "`CreationExtras` to be passed into `create` method."
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val state: ExtrasViewModelFactory = ExtrasViewModelFactory(parametersProducer, extras)
        // Looks up viewModelClass, ignoring modelClass, so both must name the same type.
        return scope.get<Any>(viewModelClass, qualifier, StateProvider(state)) as T
    }

}
