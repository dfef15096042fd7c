package app.di3

import account.address.PaymentRepository
import br.com.garnovel.data_remote.service.PaymentWebService
import kotlin.jvm.internal.Reflection

/**
 * Throws at the cast unless the lookup returns a PaymentWebService.
 */
val PaymentWebServiceDefinition: Function2<na0.e_2, ka0.a_2, PaymentRepository> = { it, _ -> PaymentRepository(it.a(null, Reflection.getOrCreateKotlinClass(PaymentWebService::class.java), null) as PaymentWebService) }
