/*
 * Builds a StatusRequestRepository on the RequestDao that the Koin scope resolves by class; the
 * parameters holder is ignored.
 */
package app.di3

import app.data.repository2.StatusRequestRepository
import kotlin.jvm.internal.Reflection
import storage.dao.RequestDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val StatusRequestRepositoryDefinition: Function2<Scope, ParametersHolder, StatusRequestRepository> = { it, _ -> StatusRequestRepository(it.get<RequestDao>(RequestDao::class) as RequestDao) }
