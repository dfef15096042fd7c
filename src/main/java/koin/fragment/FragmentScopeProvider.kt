/*
 * Supplies Koin injection parameters that hold the given fragment, and builds a new holder on each
 * invocation.
 */
package koin.fragment

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentScopeProvider(private val fragment: Fragment): ()->ParametersHolder{

    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}
