/*
 * Koin factory that returns a new ContactUsViewModel on each call, using neither the scope nor the
 * passed parameters.
 */
package app.di3

import br.com.garnovel.feature_home.help.contact_us.ContactUsViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Function2 lets this object be passed as a Koin definition lambda.
 */
internal object ContactUsViewModelDefinition : Function2<Scope, ParametersHolder, ContactUsViewModel> {
    override operator fun invoke(
        `$this$viewModel`: Scope,
        it: ParametersHolder
    ): br.com.garnovel.feature_home.help.contact_us.ContactUsViewModel =  ContactUsViewModel()
}
