/*
 * Maps CacheTableBean to cache_table for greenDAO. createTable and dropTable manage the schema.
 * bindValues writes an entity into a statement by column position, and readEntity fills one back
 * from a cursor. The key is the Long _id, which stays null on a new bean until
 * updateKeyAfterInsert stores the rowid.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.CacheTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "cache_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class CacheTableBeanDao extends AbstractDao<CacheTableBean, Long> {

    public static final String TABLENAME = "cache_table";

    /**
     * Properties of entity CacheTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinals 0–5 are the column positions that bindValues binds at 1–6 and readEntity reads
         * at offset+0 to offset+5; reordering one side without the others mixes up the fields.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID"); // chapterIndex
        public final static Property Jsontype = new Property(2, int.class, "jsontype", false, "JSONTYPE"); // pageIndex
        public final static Property Jsonid = new Property(3, int.class, "jsonid", false, "JSONID"); // progress
        public final static Property Jsonsavetime = new Property(4, String.class, "jsonsavetime", false, "JSONSAVETIME"); // url
        public final static Property Jsonvalue = new Property(5, String.class, "jsonvalue", false, "JSONVALUE"); // title
    }

    public CacheTableBeanDao(DaoConfig config) {
        super(config);
    }

    public CacheTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // With AUTOINCREMENT, SQLite never reuses a deleted row's _id; the three INTEGER columns
        // are NOT NULL, matching the int fields that bindValues binds every time.
        db.execSQL("CREATE TABLE " + constraint + "\"cache_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USERID\" INTEGER NOT NULL," + //
                "\"JSONTYPE\" INTEGER NOT NULL," + //
                "\"JSONID\" INTEGER NOT NULL," + //
                "\"JSONSAVETIME\" TEXT," + //
                "\"JSONVALUE\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"cache_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, CacheTableBean entity) {
        // The statement is reused, so bindings are cleared first; a null url or title is left
        // unbound and then reads as NULL instead of the previous entity's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves _id unbound, so SQLite assigns the next rowid on insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapterIndex());
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getProgress());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, CacheTableBean entity) {
        // Same binding as the SQLiteStatement form, for greenDAO's Database wrapper; a change to
        // one must be repeated in the other.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getChapterIndex());
        stmt.bindLong(3, entity.getPageIndex());
        stmt.bindLong(4, entity.getProgress());
        String url = entity.getUrl();
        if (url != null) {
            stmt.bindString(5, url);
        }
        String title = entity.getTitle();
        if (title != null) {
            stmt.bindString(6, title);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id becomes a null Long, not 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public CacheTableBean readEntity(Cursor cursor, int offset) {
        CacheTableBean entity = new CacheTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, CacheTableBean entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // Example: the row (5, 12, 3, 40, 'u', 't') read at offset 0 gives id 5, chapterIndex 12,
        // pageIndex 3, progress 40, url 'u' and title 't'.
        entity.setChapterIndex(cursor.getInt(offset + 1));
        entity.setPageIndex(cursor.getInt(offset + 2));
        entity.setProgress(cursor.getInt(offset + 3));
        // The text columns may be NULL and are kept as null; the NOT NULL integer columns need no
        // check.
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setTitle(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
    }

    @Override
    public final Long updateKeyAfterInsert(CacheTableBean entity, long rowId) {
        // Stores the new rowid so that later update or delete calls on this bean find its row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(CacheTableBean entity) {
        // A null entity yields a null key.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(CacheTableBean entity) {
        // save() inserts a bean without an id and updates one that has an id.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
