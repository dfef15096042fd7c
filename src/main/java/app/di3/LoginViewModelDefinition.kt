/*
 * Builds a new LoginViewModel on each call, ignoring the scope and parameters.
 */
package app.di3

import app.login2.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LoginViewModelDefinition: Function2<Scope, ParametersHolder, LoginViewModel> = { _, _ ->
    LoginViewModel()
}
