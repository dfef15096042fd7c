/*
 * Creates a PhoneNumberValidator per invoke from the caller's CoroutineScope alone, resolving
 * nothing from Koin.
 */
package app.di3

import app.phone.PhoneNumberValidator
import kotlinx.coroutines.CoroutineScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhoneNumberValidatorFactory : Function2<Scope, ParametersHolder, PhoneNumberValidator> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): PhoneNumberValidator {
        // Index 0 must be a CoroutineScope, or the cast throws ClassCastException.
        val scope = params.elementAt<CoroutineScope>(0, CoroutineScope::class) as CoroutineScope
        return PhoneNumberValidator(scope)
    }
}
