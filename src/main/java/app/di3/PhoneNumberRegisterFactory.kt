/*
 * Gives Koin a new PhoneNumberViewModel on each invoke.
 */
package app.di3

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PhoneNumberRegisterFactory : Function2<Scope, ParametersHolder, PhoneNumberViewModel> {
    override fun invoke(koinScope: Scope, params: ParametersHolder): PhoneNumberViewModel {
        // Neither the Koin scope nor the parameters are used; the view model has no dependencies
        // here.
        return PhoneNumberViewModel()
    }
}
