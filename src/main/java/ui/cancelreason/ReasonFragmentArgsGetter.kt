package ui.cancelreason

import androidx.fragment.app.Fragment
import org.koin.core.parameter.parametersOf
import org.koin.core.parameter.ParametersHolder

class ReasonFragmentArgsGetter(private val fragment: Fragment) : () -> ParametersHolder {
    /**
     * parametersOf(fragment) is evaluated again on each call. Nothing is cached here.
     */
    override fun invoke(): ParametersHolder {
        return parametersOf(fragment)
    }
}
