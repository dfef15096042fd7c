/*
 * Wraps the PaymentWebService resolved from the Koin scope in a new PaymentRepository; the
 * parameters holder is not consulted.
 */
package app.di3

import account.address.PaymentRepository
import br.com.garnovel.data_remote.service.PaymentWebService
import kotlin.jvm.internal.Reflection
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val PaymentWebServiceDefinition: Function2<Scope, ParametersHolder, PaymentRepository> = { it, _ -> PaymentRepository(it.get<PaymentWebService>(PaymentWebService::class) as PaymentWebService) }
