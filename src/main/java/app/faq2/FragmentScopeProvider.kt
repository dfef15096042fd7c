package app.faq2

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Produz, a partir do fragment, o valor repassado a [FaqViewModelProvider].
 */
internal class FragmentScopeProvider(private val fragment: Fragment) : Function0<ParametersHolder> {
    /**
     * Evaluated again on every invoke. Nothing is cached here.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
