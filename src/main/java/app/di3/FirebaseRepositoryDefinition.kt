package app.di3

import account.address.RemoteConfigRepository
import app.card.CardDataSource
import kotlin.jvm.internal.Reflection
import u00.FirebaseApp
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument is fetched through FirebaseApp on every call; the second must be a non-null
 * CardDataSource.
 */
val FirebaseRepositoryDefinition: Function2<Scope, ParametersHolder, RemoteConfigRepository> = { it, _ -> RemoteConfigRepository(FirebaseApp.d().b(x20.l_2::class.java).a("firebase"), it.get<CardDataSource>(CardDataSource::class) as CardDataSource) }
