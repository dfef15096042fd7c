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

import r5.i_2;
import r5.k_2;

import t5.d_2;

/**
 * Builds the schema, checks an existing schema table by table, and creates each DAO lazily on
 * first request.
 */
public final class GarnovelDatabase_Impl extends GarnovelDatabase {
    /**
     * Each field is read only by the getter returning its declared type; userCardDataDao, for
     * example, backs getFifthDao. Volatile lets the unlocked first check in a getter see a fully
     * built instance.
     */
    public volatile UserDaoImpl userCardDataDao;
    public volatile RequestDaoImpl featureToggleDao;
    public volatile CardDaoImpl usersAuthenticationDao;
    public volatile UserCardDaoImpl requestDao;
    public volatile SettingsDaoImpl usersDao;

    @Override
    public final i_2 d() {
        // These five table names must match the tables created and dropped below.
        return new i_2(this, new HashMap(0), new HashMap(0), "Users", "Request", "UsersAuthentication", "UserCardData", "FeatureToggle");
    }

    @Override
    public final w5.c_2 e(r5.c_2 configuration) {
        final k_2 k_2Var = new k_2(configuration, new k_2.a_2(16) {
            @Override
            public final void a(w5.b_2 db) {
                // IF NOT EXISTS lets this run against a file that already holds the tables.
                db.execSQL("CREATE TABLE IF NOT EXISTS `Users` (`userData` TEXT NOT NULL, `flow` TEXT NOT NULL, PRIMARY KEY(`flow`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `Request` (`statusRequestData` TEXT NOT NULL, PRIMARY KEY(`statusRequestData`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UsersAuthentication` (`cpf` TEXT NOT NULL, `password` TEXT NOT NULL, `hasAnsweredBiometricRequest` INTEGER NOT NULL, PRIMARY KEY(`cpf`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `UserCardData` (`userId` INTEGER NOT NULL, `currentInvoiceModel` TEXT, `availableAmountModel` TEXT, `loggedUserModel` TEXT, `blockedCard` INTEGER NOT NULL, `expirationDate` INTEGER NOT NULL, `closeDate` INTEGER NOT NULL, `bestDayToBuy` INTEGER NOT NULL, PRIMARY KEY(`userId`))");
                db.execSQL("CREATE TABLE IF NOT EXISTS `FeatureToggle` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `featurePix` INTEGER NOT NULL, `featureQrCode` INTEGER NOT NULL, `cacheExpirationDate` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The fixed id 42 with OR REPLACE keeps a single identity row. The hash must equal
                // the first hash passed after this callback, so a schema change updates both
                // together.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9bd9d53036afe37a776b9b3ef4a0b044')");
            }

            @Override
            public final void b(w5.b_2 db) {
                // Only the five data tables are dropped; room_master_table stays.
                db.execSQL("DROP TABLE IF EXISTS `Users`");
                db.execSQL("DROP TABLE IF EXISTS `Request`");
                db.execSQL("DROP TABLE IF EXISTS `UsersAuthentication`");
                db.execSQL("DROP TABLE IF EXISTS `UserCardData`");
                db.execSQL("DROP TABLE IF EXISTS `FeatureToggle`");
                GarnovelDatabase_Impl garnovelDatabase_Impl = GarnovelDatabase_Impl.this;
                List<r5.j_2.b_2> list = garnovelDatabase_Impl.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        garnovelDatabase_Impl.h.get(i).getClass();
                    }
                }
            }

            @Override
            public final void c() {
                GarnovelDatabase_Impl garnovelDatabase_Impl = GarnovelDatabase_Impl.this;
                List<r5.j_2.b_2> list = garnovelDatabase_Impl.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        garnovelDatabase_Impl.h.get(i).getClass();
                    }
                }
            }

            @Override
            public final void d(w5.b_2 db) {
                // The database is stored before g and the callbacks run, so they already see it.
                GarnovelDatabase_Impl.this.a = db;
                GarnovelDatabase_Impl.this.g(db);
                List<r5.j_2.b_2> list = GarnovelDatabase_Impl.this.h;
                if (list != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        GarnovelDatabase_Impl.this.h.get(i).a(db);
                    }
                }
            }

            @Override
            public final void e() {
            }

            @Override
            public final void f(w5.b_2 db) {
                t5.c_2.a(db);
            }

            @Override
            public final k_2.b_2 g(w5.b_2 db) {
                // These expected columns must change together with the CREATE statements above,
                // because each table's set is compared by equals against d_2.a for the same table.
                HashMap map = new HashMap(2);
                map.put("userData", new d_2.a_2(0, 1, "userData", "TEXT", null, true));
                map.put("flow", new d_2.a_2(1, 1, "flow", "TEXT", null, true));
                HashSet hashSet = new HashSet(0);
                HashSet hashSet2 = new HashSet(0);
                d_2 d_2Var = new d_2("Users", map, hashSet, hashSet2);
                d_2 d_2VarA = d_2.a(db, "Users");
                // The first mismatch returns false with the expected and found descriptions.
                // Tables after it are not checked.
                if (!d_2Var.equals(d_2VarA)) {
                    return new k_2.b_2("Users(br.com.garnovel.data_local.database.model.UserLocal).\n Expected:\n" + d_2Var + "\n Found:\n" + d_2VarA, false);
                }
                HashMap map2 = new HashMap(1);
                map2.put("statusRequestData", new d_2.a_2(1, 1, "statusRequestData", "TEXT", null, true));
                HashSet hashSet3 = new HashSet(0);
                HashSet hashSet4 = new HashSet(0);
                d_2 d_2Var2 = new d_2("Request", map2, hashSet3, hashSet4);
                d_2 d_2VarA2 = d_2.a(db, "Request");
                if (!d_2Var2.equals(d_2VarA2)) {
                    return new k_2.b_2("Request(br.com.garnovel.data_local.database.model.StatusRequestLocal).\n Expected:\n" + d_2Var2 + "\n Found:\n" + d_2VarA2, false);
                }
                HashMap map3 = new HashMap(3);
                map3.put("cpf", new d_2.a_2(1, 1, "cpf", "TEXT", null, true));
                map3.put("password", new d_2.a_2(0, 1, "password", "TEXT", null, true));
                map3.put("hasAnsweredBiometricRequest", new d_2.a_2(0, 1, "hasAnsweredBiometricRequest", "INTEGER", null, true));
                HashSet hashSet5 = new HashSet(0);
                HashSet hashSet6 = new HashSet(0);
                d_2 d_2Var3 = new d_2("UsersAuthentication", map3, hashSet5, hashSet6);
                d_2 d_2VarA3 = d_2.a(db, "UsersAuthentication");
                if (!d_2Var3.equals(d_2VarA3)) {
                    return new k_2.b_2("UsersAuthentication(br.com.garnovel.data_local.database.model.BiometricAuthDataLocal).\n Expected:\n" + d_2Var3 + "\n Found:\n" + d_2VarA3, false);
                }
                HashMap map4 = new HashMap(8);
                map4.put("userId", new d_2.a_2(1, 1, "userId", "INTEGER", null, true));
                // false appears exactly on the three columns created without NOT NULL.
                map4.put("currentInvoiceModel", new d_2.a_2(0, 1, "currentInvoiceModel", "TEXT", null, false));
                map4.put("availableAmountModel", new d_2.a_2(0, 1, "availableAmountModel", "TEXT", null, false));
                map4.put("loggedUserModel", new d_2.a_2(0, 1, "loggedUserModel", "TEXT", null, false));
                map4.put("blockedCard", new d_2.a_2(0, 1, "blockedCard", "INTEGER", null, true));
                map4.put("expirationDate", new d_2.a_2(0, 1, "expirationDate", "INTEGER", null, true));
                map4.put("closeDate", new d_2.a_2(0, 1, "closeDate", "INTEGER", null, true));
                map4.put("bestDayToBuy", new d_2.a_2(0, 1, "bestDayToBuy", "INTEGER", null, true));
                HashSet hashSet7 = new HashSet(0);
                HashSet hashSet8 = new HashSet(0);
                d_2 d_2Var4 = new d_2("UserCardData", map4, hashSet7, hashSet8);
                d_2 d_2VarA4 = d_2.a(db, "UserCardData");
                if (!d_2Var4.equals(d_2VarA4)) {
                    return new k_2.b_2("UserCardData(br.com.garnovel.data_local.database.model.UserCardDataLocal).\n Expected:\n" + d_2Var4 + "\n Found:\n" + d_2VarA4, false);
                }
                HashMap map5 = new HashMap(4);
                map5.put("id", new d_2.a_2(1, 1, "id", "INTEGER", null, true));
                map5.put("featurePix", new d_2.a_2(0, 1, "featurePix", "INTEGER", null, true));
                map5.put("featureQrCode", new d_2.a_2(0, 1, "featureQrCode", "INTEGER", null, true));
                map5.put("cacheExpirationDate", new d_2.a_2(0, 1, "cacheExpirationDate", "TEXT", null, true));
                HashSet hashSet9 = new HashSet(0);
                HashSet hashSet10 = new HashSet(0);
                d_2 d_2Var5 = new d_2("FeatureToggle", map5, hashSet9, hashSet10);
                d_2 d_2VarA5 = d_2.a(db, "FeatureToggle");
                if (!d_2Var5.equals(d_2VarA5)) {
                    return new k_2.b_2("FeatureToggle(br.com.garnovel.data_local.database.model.FeatureToggleDataLocal).\n Expected:\n" + d_2Var5 + "\n Found:\n" + d_2VarA5, false);
                }
                // Reached only when all five tables matched.
                return new k_2.b_2(null, true);
            }
        }, "9bd9d53036afe37a776b9b3ef4a0b044", "8cda242030dc62ffabb929a9dcd0ea70");
        Context context = configuration.b;
        // Fails before the factory is called, so no helper is created without a context.
        if (context == null) {
            throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
        }
        w5.c_2.b_2 configuration2 = new w5.c_2.b_2(context, configuration.c, k_2Var, false);
        return configuration.a.create(configuration2);
    }

    @Override
    public final SettingsDao getFirstDao() {
        SettingsDaoImpl usersDaoImpl;
        // The fast path skips the lock once the DAO exists. The second check inside the lock makes
        // two callers racing here share one instance.
        if (this.usersDao != null) {
            return this.usersDao;
        }
        synchronized (this) {
            if (this.usersDao == null) {
                this.usersDao = new SettingsDaoImpl(this);
            }
            // Read under the lock so the value returned is the one stored.
            usersDaoImpl = this.usersDao;
        }
        return usersDaoImpl;
    }

    @Override
    public final RequestDao getSecondDao() {
        RequestDaoImpl requestDaoImpl;
        // Same double-checked creation as getFirstDao.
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
    public final CardDao getThirdDao() {
        CardDaoImpl usersAuthenticationDaoImpl;
        // Same double-checked creation as getFirstDao.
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
    public final UserCardDao getFourthDao() {
        UserCardDaoImpl userCardDaoImpl;
        // Same double-checked creation as getFirstDao.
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
    public final UserDao getFifthDao() {
        UserDaoImpl userDaoImpl;
        // Same double-checked creation as getFirstDao.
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
