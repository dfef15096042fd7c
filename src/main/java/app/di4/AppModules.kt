/*
 * Groups the network and data Koin modules into a single list for loading.
 */
package app.di4

import org.koin.core.module.Module

val AppModules: List<Module> = listOf(
    AppNetworkModule,
    AppDataModule
)
