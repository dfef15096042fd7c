package app.di3

import account.address.RemoteConfigRepository
import app.card.CardDataSource
import kotlin.jvm.internal.Reflection
import u00.FirebaseApp

/**
 * The first argument is fetched through FirebaseApp on every call; the second must be a non-null
 * CardDataSource.
 */
val FirebaseRepositoryDefinition: Function2<na0.e_2, ka0.a_2, RemoteConfigRepository> = { it, _ -> RemoteConfigRepository(FirebaseApp.d().b(x20.l_2::class.java).a("firebase"), it.a(null, Reflection.getOrCreateKotlinClass(CardDataSource::class.java), null) as CardDataSource) }
