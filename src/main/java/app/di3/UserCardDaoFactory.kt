package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.UserCardDao
import user.usecase.ScopeLookup

object UserCardDaoFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, UserCardDao> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): UserCardDao {
        // The database comes from the scope rather than being opened here, so every DAO shares one
        // database instance.
        val database = ScopeLookup.resolve(scope, "\$this\$single", parametersHolder, "it", GarnovelDatabase::class.java, null, null) as GarnovelDatabase
        return database.getUserCardDao()
    }
}
