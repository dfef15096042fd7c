/*
 * Turns NetworkModuleDefinition's ViewCallbacks and LoginEventListener factory bindings into a
 * Koin module.
 */
package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module

val AppNetworkModule: Module = module(moduleDeclaration = NetworkModuleDefinition)
