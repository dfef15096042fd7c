/*
 * Builds a GuestAuthRepositoryImpl on the AuthGuestWebService resolved from the Koin scope; the
 * typed local gives get() its type, and resolution throws if none is declared.
 */
package app.di3

import account.address.GuestAuthRepositoryImpl
import br.com.garnovel.data_remote.service.AuthGuestWebService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

internal object GuestAuthRepositoryDefinition : Function2<Scope, ParametersHolder, GuestAuthRepositoryImpl> {
    override operator fun invoke(`$this$single`: Scope, it: ParametersHolder): account.address.GuestAuthRepositoryImpl {
        val api: AuthGuestWebService = `$this$single`.get()
        return GuestAuthRepositoryImpl(api)
    }
}
