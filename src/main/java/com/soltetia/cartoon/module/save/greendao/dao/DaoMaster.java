/*
 * Ties the DAOs of this package together. The constructor registers each DAO class under schema
 * version 1, and newSession hands the resulting config map to a DaoSession that builds the DAOs
 * from it. OpenHelper opens a named database file and builds every table when the file is first
 * created. The constructor needs a Database, which OpenHelper can supply.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Entry point of the greenDAO store: registers every DAO of DaoSession and creates their tables
 * in a database of its own, apart from the legacy cartoon.db of DbHelper.
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to AbstractDaoMaster and to DatabaseOpenHelper; Android compares it with the
     * version stored in the file to decide whether onCreate runs.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates the tables of every DAO. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // A new DAO needs a line here and a registerDaoClass line in the constructor, or its table
        // or its config is missing. Two DAOs use createHistoryTable and createJsonTable instead of
        // createTable.
        CacheTableBeanDao.createTable(db, ifNotExists);
        ClassifyListTableBeanDao.createTable(db, ifNotExists);
        ClickSectionTableBeanDao.createTable(db, ifNotExists);
        CollectListTableBeanDao.createTable(db, ifNotExists);
        CollectTableBeanDao.createTable(db, ifNotExists);
        GameDownloadBeanDao.createTable(db, ifNotExists);
        HadReadTableBeanDao.createTable(db, ifNotExists);
        HistoryTableBeanDao.createHistoryTable(db, ifNotExists);
        JsonTableBeanDao.createJsonTable(db, ifNotExists);
        OfflineCartoonTableBeanDao.createTable(db, ifNotExists);
        RecentlyReadTableBeanDao.createTable(db, ifNotExists);
        SearchRecordTableBeanDao.createTable(db, ifNotExists);
        SectionReadCountTableBeanDao.createTable(db, ifNotExists);
        X18CookieTableBeanDao.createTable(db, ifNotExists);
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Each call adds a DaoConfig for the class to daoConfigMap, which newSession passes on; a
        // class left out has no config for DaoSession to use.
        registerDaoClass(CacheTableBeanDao.class);
        registerDaoClass(ClassifyListTableBeanDao.class);
        registerDaoClass(ClickSectionTableBeanDao.class);
        registerDaoClass(CollectListTableBeanDao.class);
        registerDaoClass(CollectTableBeanDao.class);
        registerDaoClass(GameDownloadBeanDao.class);
        registerDaoClass(HadReadTableBeanDao.class);
        registerDaoClass(HistoryTableBeanDao.class);
        registerDaoClass(JsonTableBeanDao.class);
        registerDaoClass(OfflineCartoonTableBeanDao.class);
        registerDaoClass(RecentlyReadTableBeanDao.class);
        registerDaoClass(SearchRecordTableBeanDao.class);
        registerDaoClass(SectionReadCountTableBeanDao.class);
        registerDaoClass(X18CookieTableBeanDao.class);
    }

    @Override
    public DaoSession newSession() {
        // The Session scope keeps loaded entities by key, so loading the same key twice in one
        // session returns the same object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets the caller choose the scope, for example IdentityScopeType.None to get a fresh
        // object on every load.
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Opens the greenDAO database and creates all tables when the file is new.
     */
    public static class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            // name is the file name; passing SCHEMA_VERSION keeps the file version in step with
            // DaoMaster.
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // ifNotExists is false because onCreate runs only for a new file, where no table can
            // exist yet; a clash would throw instead of being ignored.
            createAllTables(db, false);
        }
    }
}
