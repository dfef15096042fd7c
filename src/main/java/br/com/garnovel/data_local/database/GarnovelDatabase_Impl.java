/*
 * Implements the app's Room database over five tables: it builds the SQLite open helper whose
 * delegate creates, drops, validates and opens the schema, names those tables for invalidation
 * tracking, empties them in one transaction, and lazily hands out one DAO per DAO type. Room calls
 * createOpenHelper and createInvalidationTracker while it initializes. The delegate's hooks then
 * run when the file is created, migrated or opened. The DAO getters share this object's monitor as
 * their lock, and each DAO is built with this database.
 */
package br.com.garnovel.data_local.database;

import android.content.Context;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import storage.dao.CardDao;
import storage.dao.CardDaoImpl;
import storage.dao.RequestDao;
import storage.dao.RequestDaoImpl;
import storage.dao.SettingsDao;
import storage.dao.SettingsDaoImpl;
import storage.dao.UserCardDao;
import storage.dao.UserCardDaoImpl;
import storage.dao.UserDao;
import storage.dao.UserDaoImpl;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class GarnovelDatabase_Impl extends GarnovelDatabase {
    /**
     * Each field is read only by the getter returning its declared type; userCardDataDao, for
     * example, backs getUserDao. Volatile lets the unlocked first check in a getter see a fully
     * built instance.
     */
    public volatile UserDaoImpl userCardDataDao;
    public volatile RequestDaoImpl featureToggleDao;
    public volatile CardDaoImpl usersAuthenticationDao;
    public volatile UserCardDaoImpl requestDao;
    public volatile SettingsDaoImpl usersDao;

    @Override
    protected final InvalidationTracker createInvalidationTracker() {
        // The two empty maps mean no shadow tables and no views are mapped onto tables, and the
        // five names are the tables whose changes can be reported to observers.
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "Users", "Request", "UsersAuthentication", "UserCardData", "FeatureToggle");
    }

    @Override
    protected final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // 16 is the schema version; the first hash must match the one createAllTables stores in
        // room_master_table, and the second is accepted as an alternate legacy hash.
        final RoomOpenHelper k_2Var = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase db) {
                // Column types and NOT NULL flags in these statements must agree with
                // onValidateSchema. In Users the text column flow is the primary key, so only one
                // row per flow value can exist.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`userData` TEXT NOT NULL, `flow` TEXT NOT NULL, PRIMARY KEY(`flow`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Request` (`statusRequestData` TEXT NOT NULL, PRIMARY KEY(`statusRequestData`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UsersAuthentication` (`cpf` TEXT NOT NULL, `password` TEXT NOT NULL, `hasAnsweredBiometricRequest` INTEGER NOT NULL, PRIMARY KEY(`cpf`))");
                // The three model columns are the only nullable ones in the schema, which matches
                // the false not-null flag in their validation entries.
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserCardData` (`userId` INTEGER NOT NULL, `currentInvoiceModel` TEXT, `availableAmountModel` TEXT, `loggedUserModel` TEXT, `blockedCard` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `closeDate` INTEGER NOT NULL, `bestDayToBuy` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                // FeatureToggle alone has an autoincrement key, so a row inserted without an id
                // gets a new one.
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureToggle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featurePix` INTEGER NOT NULL, `featureQrCode` INTEGER NOT NULL, `cacheExpirationDate` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at a single row holding
                // the identity hash, even if this runs again.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bd9d53036afe37a776b9b3ef4a0b044')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `Users`");
                db.execSQL("DROP TABLE IF EXISTS `Request`");
                db.execSQL("DROP TABLE IF EXISTS `UsersAuthentication`");
                db.execSQL("DROP TABLE IF EXISTS `UserCardData`");
                db.execSQL("DROP TABLE IF EXISTS `FeatureToggle`");
                // After the drops, registered callbacks get onDestructiveMigration so they can
                // react to the discarded data.
                GarnovelDatabase_Impl garnovelDatabase_Impl = GarnovelDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = garnovelDatabase_Impl.mCallbacks;
                // The null check lets each loop here do nothing when no callback list has been
                // set.
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        garnovelDatabase_Impl.mCallbacks.get(i).onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase db) {
                GarnovelDatabase_Impl garnovelDatabase_Impl = GarnovelDatabase_Impl.this;
                List<? extends RoomDatabase.Callback> list = garnovelDatabase_Impl.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        garnovelDatabase_Impl.mCallbacks.get(i).onCreate(db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase db) {
                // The database must be stored and the tracker started before the user onOpen
                // callbacks, so any callback that queries or observes tables finds them ready.
                GarnovelDatabase_Impl.this.mDatabase = db;
                GarnovelDatabase_Impl.this.internalInitInvalidationTracker(db);
                List<? extends RoomDatabase.Callback> list = GarnovelDatabase_Impl.this.mCallbacks;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        GarnovelDatabase_Impl.this.mCallbacks.get(i).onOpen(db);
                    }
                }
            }

            // Left empty; createAllTables defines no FTS tables whose sync triggers would need
            // rebuilding after a migration.
            @Override
            public final void onPostMigrate(SupportSQLiteDatabase db) {
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase db) {
                // Removes FTS sync triggers before migration steps alter the tables.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                // These expected columns must change together with the CREATE statements above,
                // because each table's set is compared by equals against TableInfo.read for the same table.
                HashMap map = new HashMap(2);
                // The arguments are name, type, not-null flag, position in the primary key (0 for
                // none), default value and a created-from flag; flow has position 1 because it is
                // the only key column.
                map.put("userData", new TableInfo.Column("userData", "TEXT", true, 0, null, 1));
                map.put("flow", new TableInfo.Column("flow", "TEXT", true, 1, null, 1));
                // The two empty sets mean no foreign keys and no indices are expected on this
                // table.
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                TableInfo d_2Var = new TableInfo("Users", map, hashSet, hashSet2);
                // read describes the table as it actually is in the open file. On the first
                // mismatch the method returns with both descriptions and checks no further tables.
                TableInfo d_2VarA = TableInfo.read(db, "Users");
                if (!d_2Var.equals(d_2VarA)) {
                    return new RoomOpenHelper.ValidationResult(false, "Users(br.com.garnovel.data_local.database.model.UserLocal).\n Expected:\n" + d_2Var + "\n Found:\n" + d_2VarA);
                }
                HashMap map2 = new HashMap(1);
                map2.put("statusRequestData", new TableInfo.Column("statusRequestData", "TEXT", true, 1, null, 1));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                TableInfo d_2Var2 = new TableInfo("Request", map2, hashSet3, hashSet4);
                TableInfo d_2VarA2 = TableInfo.read(db, "Request");
                if (!d_2Var2.equals(d_2VarA2)) {
                    return new RoomOpenHelper.ValidationResult(false, "Request(br.com.garnovel.data_local.database.model.StatusRequestLocal).\n Expected:\n" + d_2Var2 + "\n Found:\n" + d_2VarA2);
                }
                HashMap map3 = new HashMap(3);
                map3.put("cpf", new TableInfo.Column("cpf", "TEXT", true, 1, null, 1));
                map3.put("password", new TableInfo.Column("password", "TEXT", true, 0, null, 1));
                map3.put("hasAnsweredBiometricRequest", new TableInfo.Column("hasAnsweredBiometricRequest", "INTEGER", true, 0, null, 1));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                TableInfo d_2Var3 = new TableInfo("UsersAuthentication", map3, hashSet5, hashSet6);
                TableInfo d_2VarA3 = TableInfo.read(db, "UsersAuthentication");
                if (!d_2Var3.equals(d_2VarA3)) {
                    return new RoomOpenHelper.ValidationResult(false, "UsersAuthentication(br.com.garnovel.data_local.database.model.BiometricAuthDataLocal).\n Expected:\n" + d_2Var3 + "\n Found:\n" + d_2VarA3);
                }
                HashMap map4 = new HashMap(8);
                map4.put("userId", new TableInfo.Column("userId", "INTEGER", true, 1, null, 1));
                // Nullable, so the not-null flag is false, matching the TEXT columns without NOT
                // NULL in the CREATE statement.
                map4.put("currentInvoiceModel", new TableInfo.Column("currentInvoiceModel", "TEXT", false, 0, null, 1));
                map4.put("availableAmountModel", new TableInfo.Column("availableAmountModel", "TEXT", false, 0, null, 1));
                map4.put("loggedUserModel", new TableInfo.Column("loggedUserModel", "TEXT", false, 0, null, 1));
                map4.put("blockedCard", new TableInfo.Column("blockedCard", "INTEGER", true, 0, null, 1));
                map4.put("expirationDate", new TableInfo.Column("expirationDate", "INTEGER", true, 0, null, 1));
                map4.put("closeDate", new TableInfo.Column("closeDate", "INTEGER", true, 0, null, 1));
                map4.put("bestDayToBuy", new TableInfo.Column("bestDayToBuy", "INTEGER", true, 0, null, 1));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                TableInfo d_2Var4 = new TableInfo("UserCardData", map4, hashSet7, hashSet8);
                TableInfo d_2VarA4 = TableInfo.read(db, "UserCardData");
                if (!d_2Var4.equals(d_2VarA4)) {
                    return new RoomOpenHelper.ValidationResult(false, "UserCardData(br.com.garnovel.data_local.database.model.UserCardDataLocal).\n Expected:\n" + d_2Var4 + "\n Found:\n" + d_2VarA4);
                }
                HashMap map5 = new HashMap(4);
                // id is key column 1 and not null, matching INTEGER PRIMARY KEY AUTOINCREMENT NOT
                // NULL.
                map5.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                map5.put("featurePix", new TableInfo.Column("featurePix", "INTEGER", true, 0, null, 1));
                map5.put("featureQrCode", new TableInfo.Column("featureQrCode", "INTEGER", true, 0, null, 1));
                map5.put("cacheExpirationDate", new TableInfo.Column("cacheExpirationDate", "TEXT", true, 0, null, 1));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                TableInfo d_2Var5 = new TableInfo("FeatureToggle", map5, hashSet9, hashSet10);
                TableInfo d_2VarA5 = TableInfo.read(db, "FeatureToggle");
                if (!d_2Var5.equals(d_2VarA5)) {
                    return new RoomOpenHelper.ValidationResult(false, "FeatureToggle(br.com.garnovel.data_local.database.model.FeatureToggleDataLocal).\n Expected:\n" + d_2Var5 + "\n Found:\n" + d_2VarA5);
                }
                // Reached only when all five tables equal their expected descriptions.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "9bd9d53036afe37a776b9b3ef4a0b044", "8cda242030dc62ffabb929a9dcd0ea70");
        Context context = configuration.context;
        // The SupportSQLite configuration builder needs a context, so a null one fails here with a
        // clear message.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        // The configured name selects the database file, and the RoomOpenHelper is passed as the
        // callback so the delegate's hooks run on create, migrate and open.
        SupportSQLiteOpenHelper.Configuration configuration2 = SupportSQLiteOpenHelper.Configuration.builder(context).name(configuration.name).callback(k_2Var).build();
        // The factory supplied in the configuration builds the helper that actually opens the
        // file.
        return configuration.sqliteOpenHelperFactory.create(configuration2);
    }

    @Override
    public final void clearAllTables() {
        // The deletes run synchronously, so calls on the main thread are rejected before any work
        // starts.
        assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            // All five deletes share one transaction. endTransaction in finally rolls them all
            // back unless setTransactionSuccessful was reached.
            beginTransaction();
            db.execSQL("DELETE FROM `Users`");
            db.execSQL("DELETE FROM `Request`");
            db.execSQL("DELETE FROM `UsersAuthentication`");
            db.execSQL("DELETE FROM `UserCardData`");
            db.execSQL("DELETE FROM `FeatureToggle`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public final SettingsDao getSettingsDao() {
        SettingsDaoImpl usersDaoImpl;
        // The unlocked check returns an existing DAO without taking the lock. The second check
        // inside the lock stops two racing threads from each creating a separate instance.
        if (this.usersDao != null) {
            return this.usersDao;
        }
        synchronized (this) {
            if (this.usersDao == null) {
                this.usersDao = new SettingsDaoImpl(this);
            }
            // Reading the field inside the lock returns whichever instance was stored first.
            usersDaoImpl = this.usersDao;
        }
        return usersDaoImpl;
    }

    @Override
    public final RequestDao getRequestDao() {
        RequestDaoImpl requestDaoImpl;
        // Same double-checked creation as getSettingsDao.
        if (this.featureToggleDao != null) {
            return this.featureToggleDao;
        }
        synchronized (this) {
            if (this.featureToggleDao == null) {
                this.featureToggleDao = new RequestDaoImpl(this);
            }
            requestDaoImpl = this.featureToggleDao;
        }
        return requestDaoImpl;
    }

    @Override
    public final CardDao getCardDao() {
        CardDaoImpl usersAuthenticationDaoImpl;
        // Same double-checked creation as getSettingsDao.
        if (this.usersAuthenticationDao != null) {
            return this.usersAuthenticationDao;
        }
        synchronized (this) {
            if (this.usersAuthenticationDao == null) {
                this.usersAuthenticationDao = new CardDaoImpl(this);
            }
            usersAuthenticationDaoImpl = this.usersAuthenticationDao;
        }
        return usersAuthenticationDaoImpl;
    }

    @Override
    public final UserCardDao getUserCardDao() {
        UserCardDaoImpl userCardDaoImpl;
        // Same double-checked creation as getSettingsDao.
        if (this.requestDao != null) {
            return this.requestDao;
        }
        synchronized (this) {
            if (this.requestDao == null) {
                this.requestDao = new UserCardDaoImpl(this);
            }
            userCardDaoImpl = this.requestDao;
        }
        return userCardDaoImpl;
    }

    @Override
    public final UserDao getUserDao() {
        UserDaoImpl userDaoImpl;
        // Same double-checked creation as getSettingsDao.
        if (this.userCardDataDao != null) {
            return this.userCardDataDao;
        }
        synchronized (this) {
            if (this.userCardDataDao == null) {
                this.userCardDataDao = new UserDaoImpl(this);
            }
            userDaoImpl = this.userCardDataDao;
        }
        return userDaoImpl;
    }
}
