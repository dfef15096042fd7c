package br.com.garnovel.feature_card_authentication.card_register.digital_password

import androidx.fragment.app.Fragment
import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class ViewModelSupplier(
    val fragment: Fragment
) : () -> ParametersHolder {
    /**
     * The fragment is handed to the definition as its parameter on every call, not when this supplier is built.
     */
    override fun invoke(): ParametersHolder = parametersOf(fragment)
}
