package app.modules

import app.di4.AppModules
import org.koin.core.module.Module

/**
 * The modules started next to those of app/di3: the network and data definitions of app/di4.
 */
val additionalModules: List<Module> = AppModules
