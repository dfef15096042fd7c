/*
 * Provides a new ApiRepository with no constructor arguments; the scope and parameters go unused.
 */
package app.di3

import app.auth.ApiRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val NetworkModuleDefinition: Function2<Scope, ParametersHolder, ApiRepository> = { _, _ -> ApiRepository() }
