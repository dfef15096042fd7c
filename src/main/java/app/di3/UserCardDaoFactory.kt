/*
 * Koin definition returning the userCardDao property of the GarnovelDatabase resolved from the
 * scope, so that database must be resolvable when this runs.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import storage.dao.UserCardDao
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object UserCardDaoFactory : Function2<Scope, ParametersHolder, UserCardDao> {
    override fun invoke(scope: Scope, parametersHolder: ParametersHolder): UserCardDao {
        val database = scope.get<GarnovelDatabase>(GarnovelDatabase::class) as GarnovelDatabase
        return database.userCardDao
    }
}
