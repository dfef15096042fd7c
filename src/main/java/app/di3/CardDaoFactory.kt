/*
 * Koin definition exposing the CardDao property of the GarnovelDatabase resolved from the scope,
 * so the DAO is tied to that database instance.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.CardDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CardDaoFactory : Function2<Scope, ParametersHolder, CardDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): CardDao {
        val database = scope.get<GarnovelDatabase>(GarnovelDatabase::class) as GarnovelDatabase
        return database.cardDao
    }
}
