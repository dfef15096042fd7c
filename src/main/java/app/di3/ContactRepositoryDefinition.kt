/*
 * Builds a ContactRepositoryImpl on the ContactApi that the Koin scope resolves by class; any
 * parameters passed in are ignored.
 */
package app.di3

import app.data.repository.ContactRepositoryImpl
import app.service.ContactApi
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ContactRepositoryDefinition: Function2<Scope, ParametersHolder, ContactRepositoryImpl> = { it, _ -> ContactRepositoryImpl(it.get<ContactApi>(ContactApi::class) as ContactApi) }
