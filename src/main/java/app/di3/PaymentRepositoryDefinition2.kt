package app.di3

import app.data.repository2.StatusRequestRepository
import kotlin.jvm.internal.Reflection
import storage.dao.RequestDao

/**
 * The lookup result must be a RequestDao, otherwise the cast throws.
 */
val PaymentRepositoryDefinition2: Function2<na0.e_2, ka0.a_2, StatusRequestRepository> = { it, _ -> StatusRequestRepository(it.a(null, Reflection.getOrCreateKotlinClass(RequestDao::class.java), null) as RequestDao) }
