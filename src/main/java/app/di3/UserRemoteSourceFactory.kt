package app.di3

import br.com.garnovel.data_remote.service.UserWebService
import account.address.UserRepositoryImpl

object UserRemoteSourceFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, UserRepositoryImpl> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): UserRepositoryImpl {
        // A null or non-UserWebService result from the scope fails this cast.
        val webService = scope.a(null, UserWebService::class, null) as UserWebService
        return UserRepositoryImpl(webService)
    }
}
