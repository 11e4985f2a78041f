/*
 * Builds and owns one DAO per local table for a single database handle and hands each out through
 * a getter. The constructor clones each DaoConfig from the given map, gives the clone an identity
 * scope of the requested type, builds the DAO on it, and registers the DAO under its entity class.
 * clear() empties all five identity scopes.
 */
package nsin.cwwangss.com.local.dao;

import java.util.Map;

import nsin.cwwangss.com.local.table.BeautyPhotoInfo;
import nsin.cwwangss.com.local.table.FadeshareTypeInfo;
import nsin.cwwangss.com.local.table.NewsTypeInfo;
import nsin.cwwangss.com.local.table.NewsVideoTypeInfo;
import nsin.cwwangss.com.local.table.SeachHistoryInfo;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session clones of the map's configs; each carries this session's identity scope.
     */
    private final DaoConfig beautyPhotoInfoDaoConfig;
    private final DaoConfig fadeshareTypeInfoDaoConfig;
    private final DaoConfig newsTypeInfoDaoConfig;
    private final DaoConfig newsVideoTypeInfoDaoConfig;
    private final DaoConfig seachHistoryInfoDaoConfig;

    private final BeautyPhotoInfoDao beautyPhotoInfoDao;
    private final FadeshareTypeInfoDao fadeshareTypeInfoDao;
    private final NewsTypeInfoDao newsTypeInfoDao;
    private final NewsVideoTypeInfoDao newsVideoTypeInfoDao;
    private final SeachHistoryInfoDao seachHistoryInfoDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // clone() gives this session its own config, so its identity scope is not shared with
        // other sessions built from the same map. A missing map entry makes get return null, and
        // the clone call then throws NullPointerException.
        beautyPhotoInfoDaoConfig = daoConfigMap.get(BeautyPhotoInfoDao.class).clone();
        beautyPhotoInfoDaoConfig.initIdentityScope(type);

        fadeshareTypeInfoDaoConfig = daoConfigMap.get(FadeshareTypeInfoDao.class).clone();
        fadeshareTypeInfoDaoConfig.initIdentityScope(type);

        newsTypeInfoDaoConfig = daoConfigMap.get(NewsTypeInfoDao.class).clone();
        newsTypeInfoDaoConfig.initIdentityScope(type);

        newsVideoTypeInfoDaoConfig = daoConfigMap.get(NewsVideoTypeInfoDao.class).clone();
        newsVideoTypeInfoDaoConfig.initIdentityScope(type);

        seachHistoryInfoDaoConfig = daoConfigMap.get(SeachHistoryInfoDao.class).clone();
        seachHistoryInfoDaoConfig.initIdentityScope(type);

        // Each DAO takes its config here, so every scope is set up first.
        beautyPhotoInfoDao = new BeautyPhotoInfoDao(beautyPhotoInfoDaoConfig, this);
        fadeshareTypeInfoDao = new FadeshareTypeInfoDao(fadeshareTypeInfoDaoConfig, this);
        newsTypeInfoDao = new NewsTypeInfoDao(newsTypeInfoDaoConfig, this);
        newsVideoTypeInfoDao = new NewsVideoTypeInfoDao(newsVideoTypeInfoDaoConfig, this);
        seachHistoryInfoDao = new SeachHistoryInfoDao(seachHistoryInfoDaoConfig, this);

        // Maps each entity class to its DAO, so the base session's entity-typed methods can find
        // the right DAO.
        registerDao(BeautyPhotoInfo.class, beautyPhotoInfoDao);
        registerDao(FadeshareTypeInfo.class, fadeshareTypeInfoDao);
        registerDao(NewsTypeInfo.class, newsTypeInfoDao);
        registerDao(NewsVideoTypeInfo.class, newsVideoTypeInfoDao);
        registerDao(SeachHistoryInfo.class, seachHistoryInfoDao);
    }

    /**
     * Empties every identity scope's cache, so later loads no longer return previously cached
     * instances.
     */
    public void clear() {
        beautyPhotoInfoDaoConfig.clearIdentityScope();
        fadeshareTypeInfoDaoConfig.clearIdentityScope();
        newsTypeInfoDaoConfig.clearIdentityScope();
        newsVideoTypeInfoDaoConfig.clearIdentityScope();
        seachHistoryInfoDaoConfig.clearIdentityScope();
    }

    public BeautyPhotoInfoDao getBeautyPhotoInfoDao() {
        return beautyPhotoInfoDao;
    }

    public FadeshareTypeInfoDao getFadeshareTypeInfoDao() {
        return fadeshareTypeInfoDao;
    }

    public NewsTypeInfoDao getNewsTypeInfoDao() {
        return newsTypeInfoDao;
    }

    public NewsVideoTypeInfoDao getNewsVideoTypeInfoDao() {
        return newsVideoTypeInfoDao;
    }

    public SeachHistoryInfoDao getSeachHistoryInfoDao() {
        return seachHistoryInfoDao;
    }

}
