/*
 * Supplies Koin parameters holding just the given fragment, built anew on each call, in the shape
 * ComponentInjector's scopeProvider takes.
 */
package app.passwordcard

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Fragment scope provider.
 */
class FragmentScopeProvider(private val fragment: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
