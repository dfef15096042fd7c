/*
 * Turns DataModuleDefinition's Fragment-parameterised factory bindings into a Koin module for
 * AppModules.
 */
package app.di4

import org.koin.core.module.Module
import org.koin.dsl.module

val AppDataModule: Module = module(moduleDeclaration = DataModuleDefinition)
