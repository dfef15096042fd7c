package app.di3

import app.data.repository.EmailRepositoryImpl
import app.service.FlagApi

object WrappedRepositoryFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, EmailRepositoryImpl> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): EmailRepositoryImpl {
        // EmailRepositoryImpl gets only FlagApi; a null or mistyped lookup fails this cast.
        val flagApi = scope.a(null, FlagApi::class, null) as FlagApi
        return EmailRepositoryImpl(flagApi)
    }
}
