package br.com.garnovel.feature_card_authentication.card_register.confirm_number

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Koin parameters holding the screen, for the injections that take the fragment as their owner.
 */
class FragmentOwnerLambda(
    private val fragment: Fragment,
) : () -> ParametersHolder {
    /**
     * Resolution is deferred until invoked and repeats on every call.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
