package app.di3

import app.data.repository.AddressRemoteRepositoryImpl
import app.service.ReportApi
import kotlin.jvm.internal.Reflection

/**
 * Fails with a cast exception if the lookup yields anything but ReportApi.
 */
val AccountRepositoryDefinition: Function2<na0.e_2, ka0.a_2, AddressRemoteRepositoryImpl> = { it, _ -> AddressRemoteRepositoryImpl(it.a(null, Reflection.getOrCreateKotlinClass(ReportApi::class.java), null) as ReportApi) }
