/*
 * Sets up one greenDAO session over a single database: for each of the fourteen entity tables it
 * copies the shared table config, gives the copy its own identity cache of the requested kind,
 * builds the matching DAO on that copy, and registers the DAO under its entity class. Configs must
 * exist before DAOs and DAOs before registration, so the constructor runs in that order. Callers
 * then reach a table through a public field or getter. The session's generic entity calls go
 * through the registered DAOs. clear() empties every table's identity cache without touching the
 * stored rows.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import com.soltetia.cartoon.module.save.greendao.bean.CacheTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.ClassifyListTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.ClickSectionTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.CollectListTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.CollectTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.GameDownloadBean;
import com.soltetia.cartoon.module.save.greendao.bean.HadReadTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.HistoryTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.JsonTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.OfflineCartoonTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.RecentlyReadTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.SearchRecordTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.SectionReadCountTableBean;
import com.soltetia.cartoon.module.save.greendao.bean.X18CookieTableBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one config and one DAO per entity class, all final and set once in the constructor, so a
 * session's table set cannot change after it is built.
 */
public class DaoSession extends AbstractDaoSession {

    /**
     * Per-session config copies; each carries the table metadata plus this session's identity
     * scope, which clear() empties.
     */
    public final DaoConfig cacheTableBeanConfig;
    public final DaoConfig classifyListTableBeanConfig;
    public final DaoConfig clickSectionTableBeanConfig;
    public final DaoConfig collectListTableBeanConfig;
    public final DaoConfig collectTableBeanConfig;
    public final DaoConfig gameDownloadBeanConfig;
    public final DaoConfig hadReadTableBeanConfig;
    public final DaoConfig historyTableBeanConfig;
    public final DaoConfig jsonTableBeanConfig;
    public final DaoConfig offlineCartoonTableBeanConfig;
    public final DaoConfig recentlyReadTableBeanConfig;
    public final DaoConfig searchRecordTableBeanConfig;
    public final DaoConfig sectionReadCountTableBeanConfig;
    public final DaoConfig x18CookieTableBeanConfig;

    /**
     * Each DAO is bound to the same-named config field above and to this session, so entities it
     * loads are cached in that config's identity scope.
     */
    public final CacheTableBeanDao cacheTableBeanDao;
    public final ClassifyListTableBeanDao classifyListTableBeanDao;
    public final ClickSectionTableBeanDao clickSectionTableBeanDao;
    public final CollectListTableBeanDao collectListTableBeanDao;
    public final CollectTableBeanDao collectTableBeanDao;
    public final GameDownloadBeanDao gameDownloadBeanDao;
    public final HadReadTableBeanDao hadReadTableBeanDao;
    public final HistoryTableBeanDao historyTableBeanDao;
    public final JsonTableBeanDao jsonTableBeanDao;
    public final OfflineCartoonTableBeanDao offlineCartoonTableBeanDao;
    public final RecentlyReadTableBeanDao recentlyReadTableBeanDao;
    public final SearchRecordTableBeanDao searchRecordTableBeanDao;
    public final SectionReadCountTableBeanDao sectionReadCountTableBeanDao;
    public final X18CookieTableBeanDao x18CookieTableBeanDao;

    /**
     * The map is keyed by DAO class, and every one of the fourteen keys must be present: a missing
     * key makes get return null and the clone call throws NullPointerException. The type argument
     * picks the identity scope kind used for every table alike.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Gives the base session the database that its generic insert, load and query methods use.
        super(db);

        // Cloning keeps the map's entry free of this session's identity scope, so several sessions
        // built from one map each cache their own objects. Scoping the map entry itself would make
        // those sessions share one cache.
        cacheTableBeanConfig = daoConfigMap.get(CacheTableBeanDao.class).clone();
        // Must run before the DAO below is built, since the DAO takes its identity scope from this
        // config when it is constructed.
        cacheTableBeanConfig.initIdentityScope(type);

        classifyListTableBeanConfig = daoConfigMap.get(ClassifyListTableBeanDao.class).clone();
        classifyListTableBeanConfig.initIdentityScope(type);

        clickSectionTableBeanConfig = daoConfigMap.get(ClickSectionTableBeanDao.class).clone();
        clickSectionTableBeanConfig.initIdentityScope(type);

        collectListTableBeanConfig = daoConfigMap.get(CollectListTableBeanDao.class).clone();
        collectListTableBeanConfig.initIdentityScope(type);

        collectTableBeanConfig = daoConfigMap.get(CollectTableBeanDao.class).clone();
        collectTableBeanConfig.initIdentityScope(type);

        gameDownloadBeanConfig = daoConfigMap.get(GameDownloadBeanDao.class).clone();
        gameDownloadBeanConfig.initIdentityScope(type);

        hadReadTableBeanConfig = daoConfigMap.get(HadReadTableBeanDao.class).clone();
        hadReadTableBeanConfig.initIdentityScope(type);

        historyTableBeanConfig = daoConfigMap.get(HistoryTableBeanDao.class).clone();
        historyTableBeanConfig.initIdentityScope(type);

        jsonTableBeanConfig = daoConfigMap.get(JsonTableBeanDao.class).clone();
        jsonTableBeanConfig.initIdentityScope(type);

        offlineCartoonTableBeanConfig = daoConfigMap.get(OfflineCartoonTableBeanDao.class).clone();
        offlineCartoonTableBeanConfig.initIdentityScope(type);

        recentlyReadTableBeanConfig = daoConfigMap.get(RecentlyReadTableBeanDao.class).clone();
        recentlyReadTableBeanConfig.initIdentityScope(type);

        searchRecordTableBeanConfig = daoConfigMap.get(SearchRecordTableBeanDao.class).clone();
        searchRecordTableBeanConfig.initIdentityScope(type);

        sectionReadCountTableBeanConfig = daoConfigMap.get(SectionReadCountTableBeanDao.class).clone();
        sectionReadCountTableBeanConfig.initIdentityScope(type);

        // Last of the fourteen clone-and-scope pairs; a new table needs its own pair here, a new
        // field, a DAO line and a registerDao line, or its DAO would have no scoped config.
        x18CookieTableBeanConfig = daoConfigMap.get(X18CookieTableBeanDao.class).clone();
        x18CookieTableBeanConfig.initIdentityScope(type);

        // Each DAO gets its already-scoped config and this session; building one before its config
        // line would pass a null config, because the field is still unset.
        cacheTableBeanDao = new CacheTableBeanDao(cacheTableBeanConfig, this);
        classifyListTableBeanDao = new ClassifyListTableBeanDao(classifyListTableBeanConfig, this);
        clickSectionTableBeanDao = new ClickSectionTableBeanDao(clickSectionTableBeanConfig, this);
        collectListTableBeanDao = new CollectListTableBeanDao(collectListTableBeanConfig, this);
        collectTableBeanDao = new CollectTableBeanDao(collectTableBeanConfig, this);
        gameDownloadBeanDao = new GameDownloadBeanDao(gameDownloadBeanConfig, this);
        hadReadTableBeanDao = new HadReadTableBeanDao(hadReadTableBeanConfig, this);
        historyTableBeanDao = new HistoryTableBeanDao(historyTableBeanConfig, this);
        jsonTableBeanDao = new JsonTableBeanDao(jsonTableBeanConfig, this);
        offlineCartoonTableBeanDao = new OfflineCartoonTableBeanDao(offlineCartoonTableBeanConfig, this);
        recentlyReadTableBeanDao = new RecentlyReadTableBeanDao(recentlyReadTableBeanConfig, this);
        searchRecordTableBeanDao = new SearchRecordTableBeanDao(searchRecordTableBeanConfig, this);
        sectionReadCountTableBeanDao = new SectionReadCountTableBeanDao(sectionReadCountTableBeanConfig, this);
        x18CookieTableBeanDao = new X18CookieTableBeanDao(x18CookieTableBeanConfig, this);

        // Maps each entity class to its DAO, so the base session's class-based calls, such as
        // insert(entity) or load(SomeBean.class, key), can find the right table. An entity class
        // that is not registered here cannot go through those generic calls.
        registerDao(CacheTableBean.class, cacheTableBeanDao);
        registerDao(ClassifyListTableBean.class, classifyListTableBeanDao);
        registerDao(ClickSectionTableBean.class, clickSectionTableBeanDao);
        registerDao(CollectListTableBean.class, collectListTableBeanDao);
        registerDao(CollectTableBean.class, collectTableBeanDao);
        registerDao(GameDownloadBean.class, gameDownloadBeanDao);
        registerDao(HadReadTableBean.class, hadReadTableBeanDao);
        registerDao(HistoryTableBean.class, historyTableBeanDao);
        registerDao(JsonTableBean.class, jsonTableBeanDao);
        registerDao(OfflineCartoonTableBean.class, offlineCartoonTableBeanDao);
        registerDao(RecentlyReadTableBean.class, recentlyReadTableBeanDao);
        registerDao(SearchRecordTableBean.class, searchRecordTableBeanDao);
        registerDao(SectionReadCountTableBean.class, sectionReadCountTableBeanDao);
        registerDao(X18CookieTableBean.class, x18CookieTableBeanDao);
    }

    /**
     * Empties the identity cache of each table config, so later loads read fresh objects from the
     * database instead of returning instances held in memory. It does not delete rows and does not
     * affect objects callers already hold.
     */
    public void clear() {
        cacheTableBeanConfig.clearIdentityScope();
        classifyListTableBeanConfig.clearIdentityScope();
        clickSectionTableBeanConfig.clearIdentityScope();
        collectListTableBeanConfig.clearIdentityScope();
        collectTableBeanConfig.clearIdentityScope();
        gameDownloadBeanConfig.clearIdentityScope();
        hadReadTableBeanConfig.clearIdentityScope();
        historyTableBeanConfig.clearIdentityScope();
        jsonTableBeanConfig.clearIdentityScope();
        offlineCartoonTableBeanConfig.clearIdentityScope();
        recentlyReadTableBeanConfig.clearIdentityScope();
        searchRecordTableBeanConfig.clearIdentityScope();
        sectionReadCountTableBeanConfig.clearIdentityScope();
        x18CookieTableBeanConfig.clearIdentityScope();
    }

    /**
     * Returns the same instance as the public field; each getter below returns the one DAO created
     * in the constructor, never a new one.
     */
    public CacheTableBeanDao getCacheTableBeanDao() {
        return cacheTableBeanDao;
    }

    public ClassifyListTableBeanDao getClassifyListTableBeanDao() {
        return classifyListTableBeanDao;
    }

    public ClickSectionTableBeanDao getClickSectionTableBeanDao() {
        return clickSectionTableBeanDao;
    }

    public CollectListTableBeanDao getCollectListTableBeanDao() {
        return collectListTableBeanDao;
    }

    public CollectTableBeanDao getCollectTableBeanDao() {
        return collectTableBeanDao;
    }

    public GameDownloadBeanDao getGameDownloadBeanDao() {
        return gameDownloadBeanDao;
    }

    public HadReadTableBeanDao getHadReadTableBeanDao() {
        return hadReadTableBeanDao;
    }

    public HistoryTableBeanDao getHistoryTableBeanDao() {
        return historyTableBeanDao;
    }

    public JsonTableBeanDao getJsonTableBeanDao() {
        return jsonTableBeanDao;
    }

    public OfflineCartoonTableBeanDao getOfflineCartoonTableBeanDao() {
        return offlineCartoonTableBeanDao;
    }

    public RecentlyReadTableBeanDao getRecentlyReadTableBeanDao() {
        return recentlyReadTableBeanDao;
    }

    public SearchRecordTableBeanDao getSearchRecordTableBeanDao() {
        return searchRecordTableBeanDao;
    }

    public SectionReadCountTableBeanDao getSectionReadCountTableBeanDao() {
        return sectionReadCountTableBeanDao;
    }

    /**
     * Like the other getters, gives no per-call setup: all fourteen DAOs share this session's
     * database and were registered when the session was built.
     */
    public X18CookieTableBeanDao getX18CookieTableBeanDao() {
        return x18CookieTableBeanDao;
    }

}
