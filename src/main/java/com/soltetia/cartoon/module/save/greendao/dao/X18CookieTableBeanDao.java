/*
 * Maps X18CookieTableBean onto a five-column SQLite table for greenDAO: an autoincrement key,
 * three NOT NULL int columns and one NOT NULL long. bindValues writes a bean's fields into a
 * statement in column order, and readEntity restores them from a cursor starting at an offset, in
 * that same order. updateKeyAfterInsert gives a new bean its row id. Only the key may be null, so
 * the id is the sole value checked on the way in and out.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.X18CookieTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "x18_cookie_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class X18CookieTableBeanDao extends AbstractDao<X18CookieTableBean, Long> {

    public static final String TABLENAME = "x18_cookie_table";

    /**
     * Properties of entity X18CookieTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0 to 4 are column positions; bindValues uses them plus one as slot numbers and
         * readEntity adds them to its offset.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID"); // siteId
        public final static Property Cartoonid = new Property(2, int.class, "cartoonid", false, "CARTOONID"); // cookieType
        /**
         * TIME is the only column read with getLong; the other data columns are ints.
         */
        public final static Property Time = new Property(3, long.class, "time", false, "TIME"); // expireTime
        public final static Property Vulgar = new Property(4, int.class, "vulgar", false, "VULGAR"); // version
    }

    public X18CookieTableBeanDao(DaoConfig config) {
        super(config);
    }

    public X18CookieTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // Every data column is NOT NULL to match the bean's primitive fields; an unset field is
        // stored as 0, not NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"x18_cookie_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USERID\" INTEGER NOT NULL," + //
                "\"CARTOONID\" INTEGER NOT NULL," + //
                "\"TIME\" INTEGER NOT NULL," + //
                "\"VULGAR\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"x18_cookie_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, X18CookieTableBean entity) {
        // Clearing the reused statement first stops a previous bean's id from staying bound when
        // this bean's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so SQLite assigns the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // Slots 2 to 5 follow the column order. Example: a bean with null id, siteId 1, cookieType
        // 2, expireTime 1700000000000 and version 4 binds (NULL, 1, 2, 1700000000000, 4).
        stmt.bindLong(2, entity.getSiteId());
        stmt.bindLong(3, entity.getCookieType());
        stmt.bindLong(4, entity.getExpireTime());
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, X18CookieTableBean entity) {
        // Same slots as the SQLiteStatement overload; both must change together when a column is
        // added or moved.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSiteId());
        stmt.bindLong(3, entity.getCookieType());
        stmt.bindLong(4, entity.getExpireTime());
        stmt.bindLong(5, entity.getVersion());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Column offset + 0 is _id; NULL is returned as null, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public X18CookieTableBean readEntity(Cursor cursor, int offset) {
        X18CookieTableBean entity = new X18CookieTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, X18CookieTableBean entity, int offset) {
        // Reads offset to offset + 4 in createTable's order, using getLong only for the expire
        // time; the int columns are not null-checked because the schema forbids NULL there.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSiteId(cursor.getInt(offset + 1));
        entity.setCookieType(cursor.getInt(offset + 2));
        entity.setExpireTime(cursor.getLong(offset + 3));
        entity.setVersion(cursor.getInt(offset + 4));
    }

    @Override
    public final Long updateKeyAfterInsert(X18CookieTableBean entity, long rowId) {
        // Puts the SQLite row id on the bean so later updates and deletes address that row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(X18CookieTableBean entity) {
        // Returns null for a null bean; hasKey has no such guard and expects a bean.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(X18CookieTableBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
