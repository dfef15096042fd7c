/*
 * Supplies Koin definition parameters that contain the fragment; FaqViewModelLazy passes it when
 * it resolves ChatCallbacks.
 */
package faq2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class FragmentOwnerProvider(private val fg: Fragment) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder{
        return parametersOf(fg)
    }
}
