package cancellation.seltador.ui

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Devolve o owner resolvido a partir do fragment.
 */
class FragmentViewModelSupplier(private val fragment: Fragment) : () -> ParametersHolder {
    /**
     * Resolved again on every call; the result is not cached here.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
