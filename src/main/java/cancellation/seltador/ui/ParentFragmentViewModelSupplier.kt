package cancellation.seltador.ui

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Devolve o owner resolvido a partir do fragment.
 */
class ParentFragmentViewModelSupplier(
    private val fragment: androidx.fragment.app.Fragment
) : () -> ParametersHolder {
    /**
     * Resolved again on every call; the result is not cached here.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
