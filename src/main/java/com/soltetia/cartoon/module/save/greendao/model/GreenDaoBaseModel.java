/*
 * Wraps a greenDAO AbstractDao, supplied by each subclass through getDao, into the
 * IDatabaseInterface operations used by the model classes. Every write helper catches any
 * exception and returns false, so callers learn of failure only through the return value.
 * queryBuilder2 and load2 return null on failure, while query, queryList and loadAll2 let
 * exceptions through. runInTx2, the database getters and the close helpers reach the shared
 * DaoSession or the application's helper directly instead of going through getDao.
 */
package com.soltetia.cartoon.module.save.greendao.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.annotation.NonNull;

import com.soltetia.cartoon.base.ManhuarenApplication;
import com.soltetia.cartoon.common.impl.IDatabaseInterface;
import com.soltetia.cartoon.common.utils.StringUtils;

import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.Query;
import org.greenrobot.greendao.query.QueryBuilder;

public abstract class GreenDaoBaseModel<M, K> implements IDatabaseInterface<M, K> {

    public static final int FLAG_OFF = 0;
    public static final int FLAG_ON = 1;


    /**
     * Each helper calls this again rather than caching the result, so every operation uses
     * whatever DAO the subclass returns at that moment.
     */
    public abstract AbstractDao<M, K> getDao();

    @Override
    public Query<M> query(String where, Object... params) {
        // Builds a reusable Query from the raw clause. The params are bound as objects here,
        // unlike the string arguments of queryList.
        return getDao().queryRawCreate(where, params);
    }

    @Override
    public List<M> queryList(String where, String... params) {
        // greenDAO appends the where text after its own SELECT of all columns, so the text must
        // start with WHERE or a join, as the subclasses' clauses do.
        return getDao().queryRaw(where, params);
    }

    @Override
    public List<M> loadAll2() {
        return getDao().loadAll();
    }

    @Override
    public QueryBuilder<M> queryBuilder2() {
        // A failure while creating the builder comes back as null, so callers must check for null.
        try {
            return getDao().queryBuilder();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * 添加或更新
     */
    @Override
    public boolean insertOrReplace2(@NonNull M model) {
        // Null is rejected before the DAO is touched. @NonNull is only a lint hint and is not
        // enforced at runtime.
        if (model == null) {
            return false;
        }
        try {
            getDao().insertOrReplace(model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean insertList(@NonNull List<M> modelList) {
        try {
            // An empty list returns false, the same as a failed insert, so a false result alone
            // does not tell the two cases apart.
            if (modelList == null || modelList.size() == 0) {
                return false;
            }
            // insertInTx writes the whole list in one transaction. A failure part-way rolls the
            // batch back and yields false.
            getDao().insertInTx(modelList);
            return true;
        } catch (Exception e) {

            return false;
        }
    }

    @Override
    public boolean deleteList(List<M> modelList) {
        try {
            if (modelList == null || modelList.size() == 0) {
                return false;
            }
            getDao().deleteInTx(modelList);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean updateList(List<M> modelList) {
        try {
            if (modelList == null || modelList.size() == 0) {
                return false;
            }
            getDao().updateInTx(modelList);
            return true;
        } catch (Exception e) {

            return false;
        }
    }

    @Override
    public boolean insertOrReplaceList(@NonNull List<M> list) {
        try {
            if (list == null || list.size() == 0) {
                return false;
            }
            getDao().insertOrReplaceInTx(list);
            return true;
        } catch (Exception e) {

            return false;
        }
    }


    @Override
    public boolean insert2(@NonNull M model) {
        if (model == null) {
            return false;
        }
        try {
            getDao().insert(model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteItems(M... items) {
        // With varargs, a call that passes no items sends an empty array, not null, so it still
        // reaches deleteInTx.
        if (items == null) {
            return false;
        }
        try {
            getDao().deleteInTx(items);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public boolean updateEntities(M... models) {
        if (models == null) {
            return false;
        }
        try {
            getDao().updateInTx(models);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public M load2(@NonNull K key) {
        try {
            return getDao().load(key);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public boolean deleteByKeys(K... keys) {
        try {
            // keys is not null-checked here. Any exception the DAO throws becomes false.
            getDao().deleteByKeyInTx(keys);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteByKey2(K userComicKey) {
        try {
            // A null key throws on toString, which is caught and returns false. A key whose text
            // is empty also returns false.
            if (StringUtils.isEmpty(userComicKey.toString())) {
                return false;
            }
            getDao().deleteByKey(userComicKey);
            return true;
        } catch (Exception e) {

            return false;
        }
    }

    @Override
    public boolean delete2(@NonNull M model) {
        if (model == null) {
            return false;
        }
        try {
            getDao().delete(model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean deleteAll2() {
        try {
            getDao().deleteAll();
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean exists(@NonNull M model) {
        if (model == null) {
            return false;
        }
        try {
            // refresh reloads the entity by its key and throws when the entity has no key or no
            // stored row, so success is taken to mean the row exists. It also overwrites the
            // passed bean's fields with the stored values.
            getDao().refresh(model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean update(@NonNull M model) {
        if (model == null) {
            return false;
        }
        try {
            getDao().update(model);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void runInTx2(Runnable runnable) {
        try {
            // Any exception from the runnable or the transaction is swallowed. The work is then
            // not committed, and the caller gets no sign of it.
            ManhuarenApplication.getInstance().getDaoSession().runInTx(runnable);
        } catch (Exception e) {

        }
    }

    public SQLiteDatabase getWritableDatabase2() {
        // Goes to the application's helper directly rather than through getDao, so the result is
        // the same for every subclass.
        return ManhuarenApplication.getInstance().getHelper().getWritableDatabase();
    }

    public Database getWritableDb2() {
        return ManhuarenApplication.getInstance().getHelper().getWritableDb();
    }

    public void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    public void closeDatabase(SQLiteDatabase database) {
        if (database != null) {
            database.close();
        }
    }
}
