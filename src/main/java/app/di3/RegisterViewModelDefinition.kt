/*
 * Creates a new ScopeHolder with no arguments; neither input is read.
 */
package app.di3

import app.di2.ScopeHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val RegisterViewModelDefinition: Function2<Scope, ParametersHolder, ScopeHolder> = { _, _ ->
    ScopeHolder()
}
