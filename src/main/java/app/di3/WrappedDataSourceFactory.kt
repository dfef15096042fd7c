package app.di3

import app.data.repository.RemoteConfigRepositoryImpl
import app.service.LocalStore

object WrappedDataSourceFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, RemoteConfigRepositoryImpl> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): RemoteConfigRepositoryImpl {
        // RemoteConfigRepositoryImpl is fed the LocalStore binding; a null or mistyped lookup
        // fails the cast.
        val localStore = scope.a(null, LocalStore::class, null) as LocalStore
        return RemoteConfigRepositoryImpl(localStore)
    }
}
