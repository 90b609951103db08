/*
 * Maps ClickSectionTableBean objects to rows of click_section_table, keyed by an autoincrement
 * _id, for greenDAO's AbstractDao. On insert, a bindValues overload fills parameters 1 to 4 in
 * CREATE TABLE order. SQLite assigns _id when none is bound, and updateKeyAfterInsert writes that
 * row id back into the bean so later updates and deletes by key find the row. readKey and
 * readEntity read the same four columns from a cursor, starting at a given offset.
 */
package com.soltetia.cartoon.module.save.greendao.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.soltetia.cartoon.module.save.greendao.bean.ClickSectionTableBean;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "click_section_table". Column names are those of the legacy table of the same name that
 * HistoryDataController copies from; each column holds the bean field noted beside it.
 */
public class ClickSectionTableBeanDao extends AbstractDao<ClickSectionTableBean, Long> {

    /**
     * The DDL methods repeat this name as a literal, so a rename must change them too.
     */
    public static final String TABLENAME = "click_section_table";

    /**
     * Properties of entity ClickSectionTableBean.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The true flag makes _id the key that getKey, readKey and updateKeyAfterInsert work with.
         */
        public final static Property _id = new Property(0, Long.class, "_id", true, "_id");
        /**
         * A QueryBuilder condition on Mangaid tests sectionIndex values, and one on Sectionid
         * tests clickCount, as the bean mapping in bindValues shows.
         */
        public final static Property Mangaid = new Property(1, int.class, "mangaid", false, "MANGAID"); // sectionIndex
        public final static Property Sectionid = new Property(2, int.class, "sectionid", false, "SECTIONID"); // clickCount
        public final static Property Sectionclicktime = new Property(3, String.class, "sectionclicktime", false, "SECTIONCLICKTIME"); // sectionName
    }

    public ClickSectionTableBeanDao(DaoConfig config) {
        super(config);
    }

    public ClickSectionTableBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        // INTEGER PRIMARY KEY makes _id the SQLite rowid, and AUTOINCREMENT keeps SQLite from
        // reusing the ids of deleted rows.
        db.execSQL("CREATE TABLE " + constraint + "\"click_section_table\" (" + //
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT," + //
                "\"MANGAID\" INTEGER NOT NULL," + //
                "\"SECTIONID\" INTEGER NOT NULL," + //
                "\"SECTIONCLICKTIME\" TEXT);");
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"click_section_table\"";
        db.execSQL(sql);
    }

    @Override
    public final void bindValues(SQLiteStatement stmt, ClickSectionTableBean entity) {
        // Resets all parameters to NULL, so a null id or sectionName from this entity cannot reuse
        // a value bound for an earlier one.
        stmt.clearBindings();
        Long id = entity.getId();
        // A null id leaves parameter 1 NULL so SQLite picks the next id; a set id such as 5 is
        // written as is, so a plain insert of an existing 5 hits the primary-key constraint.
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSectionIndex());
        stmt.bindLong(3, entity.getClickCount());
        String sectionName = entity.getSectionName();
        // Left unbound when null, so SECTIONCLICKTIME is stored as NULL.
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }
    }

    @Override
    public final void bindValues(DatabaseStatement stmt, ClickSectionTableBean entity) {
        stmt.clearBindings();
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getSectionIndex());
        stmt.bindLong(3, entity.getClickCount());
        String sectionName = entity.getSectionName();
        if (sectionName != null) {
            stmt.bindString(4, sectionName);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check gives null for a NULL key column instead of whatever getLong returns
        // for NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }

    @Override
    public ClickSectionTableBean readEntity(Cursor cursor, int offset) {
        ClickSectionTableBean entity = new ClickSectionTableBean();
        // Delegates so that new and refreshed beans share one column mapping.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, ClickSectionTableBean entity, int offset) {
        // Columns are read relative to offset: with offset 4, _id is column 4 and sectionName is
        // column 7.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSectionIndex(cursor.getInt(offset + 1));
        entity.setClickCount(cursor.getInt(offset + 2));
        entity.setSectionName(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
    }

    @Override
    public final Long updateKeyAfterInsert(ClickSectionTableBean entity, long rowId) {
        // rowId is the id SQLite gave the new row; storing it makes hasKey true, so a later update
        // of the same bean targets this row.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(ClickSectionTableBean entity) {
        // Accepts a null entity and returns null for it.
        if (entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(ClickSectionTableBean entity) {
        // Unlike getKey, this needs a non-null entity; it turns true once an id is set or assigned
        // after insert.
        return entity.getId() != null;
    }

    @Override
    public final boolean isEntityUpdateable() {
        return true;
    }
}
