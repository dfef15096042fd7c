package app.di3

import app.data.repository.ContactRepositoryImpl
import app.service.ContactApi
import kotlin.jvm.internal.Reflection

/**
 * A null or non-ContactApi lookup result makes the cast throw.
 */
val ProductRepositoryDefinition: Function2<na0.e_2, ka0.a_2, ContactRepositoryImpl> = { it, _ -> ContactRepositoryImpl(it.a(null, Reflection.getOrCreateKotlinClass(ContactApi::class.java), null) as ContactApi) }
