/*
 * Room generates the concrete subclass of this database, implementing each abstract property so
 * that it returns the matching DAO.
 */
package br.com.garnovel.data_local.database

import androidx.room.RoomDatabase
import storage.dao.CardDao
import storage.dao.RequestDao
import storage.dao.SettingsDao
import storage.dao.UserCardDao
import storage.dao.UserDao

abstract class GarnovelDatabase : RoomDatabase() {
    abstract val settingsDao: SettingsDao
    abstract val requestDao: RequestDao
    abstract val cardDao: CardDao
    abstract val userCardDao: UserCardDao
    abstract val userDao: UserDao
}
