package app.di3

import app.auth.ApiRepository

/**
 * Both inputs are ignored; ApiRepository is built with no arguments.
 */
val NetworkModuleDefinition: Function2<na0.e_2, ka0.a_2, ApiRepository> = { _, _ -> ApiRepository() }
