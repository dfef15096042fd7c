/*
 * Exposes the database's requestDao as a singleton, so it depends on the GarnovelDatabase
 * definition being registered.
 */
package app.di3

import br.com.garnovel.data_local.database.GarnovelDatabase
import org.koin.dsl.module

val GarnovelDatabaseClientDaoDefinition = module {
    single {
        val db: GarnovelDatabase = get()
        db.requestDao
    }
}
