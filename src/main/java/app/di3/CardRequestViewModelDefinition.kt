/*
 * Builds a fresh CardRequestViewModel on each call; the scope and any parameters it receives go
 * unused.
 */
package app.di3

import app.cardrequest.CardRequestViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val CardRequestViewModelDefinition: Function2<Scope, ParametersHolder, CardRequestViewModel> = { scope, _ ->
    CardRequestViewModel()
}
