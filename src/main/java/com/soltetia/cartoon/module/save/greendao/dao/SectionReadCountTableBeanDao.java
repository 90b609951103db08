/*
 * Maps SectionReadCountTableBean onto a four-column SQLite table for greenDAO: an autoincrement
 * key plus three NOT NULL integer columns. bindValues writes the bean into an insert or update
 * statement, and readEntity reads it back from a cursor at a column offset, in the same column
 * order. updateKeyAfterInsert puts the new row id on the bean. Only the id can be null, so it is
 * the only value bound or read conditionally.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.SectionReadCountTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "section_read_count_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class SectionReadCountTableBeanDao extends AbstractDao<SectionReadCountTableBean, Long> {

    public static final String TABLENAME = "section_read_count_table";

    /**
     * Properties of entity SectionReadCountTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The ordinals 0 to 3 fix each column's position; readEntity and bindValues rely on that
         * same order.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        public final static Property Userid = new Property(1, int.class, "userid", false, "USERID"); // comicId
        public final static Property Mangaid = new Property(2, int.class, "mangaid", false, "MANGAID"); // sectionId
        public final static Property Sectionid = new Property(3, int.class, "sectionid", false, "SECTIONID"); // readCount
    }

    public SectionReadCountTableBeanDao(DaoConfig config) {
        super(config);
    }

    public SectionReadCountTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // All three data columns are NOT NULL, which matches the bean's int fields: a bean always
        // has a value to store, 0 if never set.
        db.execSQL("CREATE TABLE " + constraint + "\"section_read_count_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"USERID\" INTEGER NOT NULL," + //
                "\"MANGAID\" INTEGER NOT NULL," + //
                "\"SECTIONID\" INTEGER NOT NULL);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"section_read_count_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, SectionReadCountTableBean entity) {
        // Clearing first keeps a reused statement from carrying over the previous bean's id when
        // this bean's id is null.
        stmt.clearBindings();
        Long id = entity.getId();
        // With a null id, slot 1 stays NULL and SQLite picks the next AUTOINCREMENT key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        // The int fields are widened to long for binding. Example: a bean with null id, comicId
        // 12, sectionId 340 and readCount 3 binds (NULL, 12, 340, 3).
        stmt.bindLong(2, entity.getComicId());
        stmt.bindLong(3, entity.getSectionId());
        stmt.bindLong(4, entity.getReadCount());
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, SectionReadCountTableBean entity) {
        // Same slots as the SQLiteStatement overload; the two must stay in step when columns
        // change.
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getComicId());
        stmt.bindLong(3, entity.getSectionId());
        stmt.bindLong(4, entity.getReadCount());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset + 0 is the key column; NULL maps to null so a missing key is not mistaken for row
        // 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public SectionReadCountTableBean readEntity(Cursor cursor, int offset) {
        SectionReadCountTableBean entity = new SectionReadCountTableBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, SectionReadCountTableBean entity, int offset) {
        // Reads columns offset to offset + 3 in createTable's order; the three int columns use
        // getInt with no null check, since the schema forbids NULL in them.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setComicId(cursor.getInt(offset + 1));
        entity.setSectionId(cursor.getInt(offset + 2));
        entity.setReadCount(cursor.getInt(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(SectionReadCountTableBean entity, long rowId) {
        // Copying the SQLite row id onto the bean makes later update or delete calls address that
        // row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(SectionReadCountTableBean entity) {
        // Null-safe for the bean itself, unlike hasKey, which expects a non-null bean.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(SectionReadCountTableBean entity) {
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
