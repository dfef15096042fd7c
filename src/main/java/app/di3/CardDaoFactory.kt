package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.CardDao
import user.usecase.ScopeLookup

object CardDaoFactory : a60.o_2<Any?>(2), z50.n_2<na0.e_2, ka0.a_2, CardDao> {
    override fun invoke(scope: na0.e_2, parametersHolder: ka0.a_2): CardDao {
        // Reuses the database from the scope instead of opening one; only its CardDao is returned.
        val database = ScopeLookup.resolve(scope, "\$this\$single", parametersHolder, "it", GarnovelDatabase::class.java, null, null) as GarnovelDatabase
        return database.getCardDao()
    }
}
