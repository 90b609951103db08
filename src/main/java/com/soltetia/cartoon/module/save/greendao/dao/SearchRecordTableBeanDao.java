/*
 * Maps SearchRecordTableBean onto a three-column SQLite table for greenDAO: an autoincrement row
 * key, a NOT NULL timestamp and a nullable keyword. greenDAO fills insert and update statements
 * through bindValues in column order and builds beans from a cursor through readEntity, starting
 * at a given column offset. After an insert, updateKeyAfterInsert writes the new row id back onto
 * the bean. The bean's id is the key, and hasKey reports false while that id is null.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.SearchRecordTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "search_record_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class SearchRecordTableBeanDao extends AbstractDao<SearchRecordTableBean, Long> {

    public static final String TABLENAME = "search_record_table";

    /**
     * Properties of entity SearchRecordTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * Ordinal 0 and the primary-key flag make _id the key column; the ordinals 0 to 2 are the
         * offsets readEntity adds to its cursor offset.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Time = new Property(1, long.class, "time", false, "TIME"); // timestamp
        public final static Property Searchrecord = new Property(2, String.class, "searchrecord", false, "SEARCHRECORD"); // keyword
    }

    public SearchRecordTableBeanDao(DaoConfig config) {
        super(config);
    }

    public SearchRecordTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement reads CREATE TABLE IF NOT EXISTS, so running it
        // against a database that already has the table does nothing instead of failing.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"search_record_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"TIME\" INTEGER NOT NULL," + //
                "\"SEARCHRECORD\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"search_record_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SearchRecordTableBean entity) {
        // The statement is reused across beans, and a null id or keyword leaves its slot unbound,
        // so without this clear the slot would keep the previous bean's value.
        stmt.clearBindings();
        Long id = entity.getId();
        // An unbound id slot stays NULL, which lets SQLite assign the next AUTOINCREMENT value on
        // insert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // TIME is NOT NULL and its property is a primitive long, so it is bound on every call with
        // no null check.
        stmt.bindLong(2, entity.getTimestamp());
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SearchRecordTableBean entity) {
        // Same binding as the SQLiteStatement overload, for greenDAO's database abstraction; if a
        // column is added, both overloads must change together.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getTimestamp());
        String keyword = entity.getKeyword();
        if (keyword != null) {
            stmt.bindString(3, keyword);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is the index of this entity's first column, so offset + 0 is _id; a NULL key
        // comes back as null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SearchRecordTableBean readEntity(Cursor cursor, int offset) {
        SearchRecordTableBean entity = new SearchRecordTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SearchRecordTableBean entity, int offset) {
        // Columns are read in createTable's order: id at offset, time at offset + 1, keyword at
        // offset + 2; TIME skips the null check because the schema forbids NULL there.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setTimestamp(cursor.getLong(offset + 1));
        entity.setKeyword(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
    }

    @Override
    public final Long updateKeyAfterInsert(SearchRecordTableBean entity, long rowId) {
        // Storing the row id on the bean lets later updates and deletes find the same row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SearchRecordTableBean entity) {
        // Accepts a null bean and returns null; hasKey, by contrast, reads the id directly and
        // expects a non-null bean.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SearchRecordTableBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
