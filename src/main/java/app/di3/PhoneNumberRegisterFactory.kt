package app.di3

import br.com.garnovel.feature_card_authentication.card_register.phone_number.PhoneNumberViewModel
import ka0.a_2
import na0.e_2
import a60.o_2
import z50.n_2

object PhoneNumberRegisterFactory : o_2(2), n_2<e_2, a_2, Any> {
    override fun invoke(koinScope: e_2, params: a_2): Any {
        // Ignores both koinScope and params; every call returns a new instance.
        return PhoneNumberViewModel()
    }
}
