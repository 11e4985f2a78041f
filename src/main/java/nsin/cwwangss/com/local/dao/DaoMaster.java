package nsin.cwwangss.com.local.dao;

import android.content.Context;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * Master of DAO (schema version 1): knows all DAOs and builds sessions on one database.
 */
public class DaoMaster extends AbstractDaoMaster {
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(Database db, boolean ifNotExists) {
        BeautyPhotoInfoDao.createTable(db, ifNotExists);
        FadeshareTypeInfoDao.createTable(db, ifNotExists);
        NewsTypeInfoDao.createTable(db, ifNotExists);
        NewsVideoTypeInfoDao.createTable(db, ifNotExists);
        SeachHistoryInfoDao.createTable(db, ifNotExists);
    }

    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(Database db, boolean ifExists) {
        BeautyPhotoInfoDao.dropTable(db, ifExists);
        FadeshareTypeInfoDao.dropTable(db, ifExists);
        NewsTypeInfoDao.dropTable(db, ifExists);
        NewsVideoTypeInfoDao.dropTable(db, ifExists);
        SeachHistoryInfoDao.dropTable(db, ifExists);
    }

    /**
     * Every DAO class is registered here, so DaoSession finds a config for each of the five.
     */
    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(BeautyPhotoInfoDao.class);
        registerDaoClass(FadeshareTypeInfoDao.class);
        registerDaoClass(NewsTypeInfoDao.class);
        registerDaoClass(NewsVideoTypeInfoDao.class);
        registerDaoClass(SeachHistoryInfoDao.class);
    }

    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * Creates the tables on first open. WARNING: on a schema upgrade it drops all tables and
     * creates them again, so stored rows are lost.
     */
    public static class DevOpenHelper extends DatabaseOpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            dropAllTables(db, true);
            onCreate(db);
        }
    }

}
