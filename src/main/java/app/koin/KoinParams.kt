package app.koin

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

/**
 * Lambda Hands [value] to the definition that Koin resolves, as its only parameter.
 */
class KoinParams(private val value: Any?) : () -> ParametersHolder {
    override fun invoke(): ParametersHolder = parametersOf(value)
}
