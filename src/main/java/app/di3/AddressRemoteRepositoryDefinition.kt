/*
 * Koin definition for the address remote repository, which resolves the ReportApi declared in the
 * same scope and passes it to the constructor.
 */
package app.di3

import app.data.repository.AddressRemoteRepositoryImpl
import app.service.ReportApi
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val AddressRemoteRepositoryDefinition: Function2<Scope, ParametersHolder, AddressRemoteRepositoryImpl> = { it, _ -> AddressRemoteRepositoryImpl(it.get<ReportApi>(ReportApi::class) as ReportApi) }
