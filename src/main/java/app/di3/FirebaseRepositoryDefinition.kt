package app.di3

import account.address.RemoteConfigRepository
import app.data.source.CardDataSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The first argument is the default app's remote config (namespace "firebase"), fetched on every
 * call; the second must be a non-null CardDataSource.
 */
val FirebaseRepositoryDefinition: Function2<Scope, ParametersHolder, RemoteConfigRepository> = { it, _ -> RemoteConfigRepository(FirebaseRemoteConfig.getInstance(), it.get<CardDataSource>(CardDataSource::class) as CardDataSource) }
